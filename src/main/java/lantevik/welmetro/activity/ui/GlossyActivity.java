/*
 * Builds a landscape, full-screen home dashboard showing the stored refresh date of the live,
 * movie and series sections, the network type, today's date and account details, and sends taps on
 * its tiles to GlossyClickListener and GlossyLongClickListener objects that receive this activity.
 * On creation it starts a login request when online, restarts a progress bar for each AppConfig
 * change flag set to "1", and, on devices that are not TV boxes, shows InputCallback and loads ads
 * as configured. Downloads start through loadTv, loadMovies and loadSeries, each running a
 * StreamTask with its own mode and callback, while updateDateViews redraws one section from its
 * prefs key. Views, handlers and counters are public, so code holding this activity can reach
 * them.
 */
package lantevik.welmetro.activity.ui;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.FormatUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.tasks.SwitchRunnable;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.DialogStyler;

import app.welmetro.handlers.GlossyClickListener;
import app.welmetro.handlers.GlossyCallback;
import app.welmetro.handlers.GlossyLongClickListener;
import app.welmetro.handlers.DateCheckCallback;
import app.welmetro.handlers.ProgressTicker;
import app.welmetro.handlers.LoginCallback2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.iptv.task.StreamTask;
import app.iptv.task.LoginTask;

import lantevik.welmetro.R;

import app.dispatch.InputCallback;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import app.storage.StreamDatabase;

import R1.b_2;
import app.lifecycle.WindowUtils;
import permission.PermissionCallback;
import permission.PermissionManager;
import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.util.AppUtils;

public class GlossyActivity extends BaseActivity {

    /**
     * Opened in onCreate and closed in onDestroy, so it is null before onCreate runs.
     */
    public StreamDatabase databaseHelper;
    public ProgressDialog progressDialog;
    public AppPrefs prefs;

    /**
     * Bound in onCreate; updateDateViews and the load methods dereference them, so calling those
     * before onCreate throws NullPointerException.
     */
    public TextView moviesDate, seriesDate, tvDate;
    public ImageView moviesDateIcon, seriesDateIcon, tvDateIcon;
    public ProgressBar moviesProgress, seriesProgress, tvProgress;

    /**
     * Each handler is tied to the main looper, so ProgressTicker runnables posted to it run on the
     * UI thread.
     */
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public static final int initialCount = 0;
    /**
     * Each counter is reset to 0 in onCreate just before the first tick is posted on the matching
     * handler.
     */
    public int moviesCounter = initialCount, seriesCounter = initialCount, tvCounter = initialCount;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_glossy;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.coordinator_home), new DispatchCallback(13));
        WindowUtils.setupFullScreen(this);

        WindowUtils.keepScreenOn(this);
        WindowUtils.lockOrientation(this);

        findViewById(R.id.coordinator_home).setBackgroundResource(AppUtils.getBackgroundResource(this));

        prefs = new AppPrefs(this, 18);
        databaseHelper = new StreamDatabase(this);
        progressDialog = new ProgressDialog(this, true);

        tvDate = findViewById(R.id.tv_dash_time);
        moviesDate = findViewById(R.id.tv_movies_time);
        seriesDate = findViewById(R.id.tv_series_time);

        tvDateIcon = findViewById(R.id.iv_dash_info);
        moviesDateIcon = findViewById(R.id.iv_movie_info);
        seriesDateIcon = findViewById(R.id.iv_series_info);

        moviesProgress = findViewById(R.id.pb_movie_info);
        seriesProgress = findViewById(R.id.pb_series_info);
        tvProgress = findViewById(R.id.pb_dash_info);

        // Hidden tiles keep the click listeners set below, since listeners are attached regardless
        // of visibility.
        if (!prefs.isLiveEnabled()) {
            findViewById(R.id.cl_menu_1).setVisibility(View.GONE);
        }
        // Only an exact Boolean.FALSE hides the tile; a null result leaves it visible.
        if (Boolean.FALSE.equals(prefs.isVodEnabled())) {
            findViewById(R.id.cl_menu_2).setVisibility(View.GONE);
        }
        findViewById(R.id.cl_menu_3).setOnClickListener(new GlossyClickListener(this, 6));
        findViewById(R.id.cl_menu_1).setOnClickListener(new GlossyClickListener(this, 9));
        findViewById(R.id.cl_menu_5).setOnClickListener(new GlossyClickListener(this, 10));
        findViewById(R.id.cl_menu_6).setOnClickListener(new GlossyClickListener(this, 11));
        findViewById(R.id.cl_menu_7).setOnClickListener(new GlossyClickListener(this, 12));

        findViewById(R.id.ll_tv).setOnClickListener(new GlossyClickListener(this, 13));
        findViewById(R.id.ll_movies).setOnClickListener(new GlossyClickListener(this, 14));
        findViewById(R.id.ll_series).setOnClickListener(new GlossyClickListener(this, 0));
        findViewById(R.id.ll_fav).setOnClickListener(new GlossyClickListener(this, 1));
        findViewById(R.id.ll_recent).setOnClickListener(new GlossyClickListener(this, 2));
        findViewById(R.id.cl_menu_10).setOnClickListener(new GlossyClickListener(this, 7));
        findViewById(R.id.cl_menu_2).setOnClickListener(new GlossyClickListener(this, 8));
        findViewById(R.id.ll_global).setOnClickListener(new GlossyClickListener(this, 3));
        findViewById(R.id.ll_hide_history).setOnClickListener(new GlossyClickListener(this, 4));
        findViewById(R.id.ll_settings).setOnClickListener(new GlossyClickListener(this, 5));

        // Only these three tiles react to long presses.
        findViewById(R.id.ll_tv).setOnLongClickListener(new GlossyLongClickListener(this, 0));
        findViewById(R.id.ll_movies).setOnLongClickListener(new GlossyLongClickListener(this, 1));
        findViewById(R.id.ll_series).setOnLongClickListener(new GlossyLongClickListener(this, 2));

        // load is true here, so a section with an empty stored date gets the calendar_x icon,
        // blank text and visible loading views, while a stored date hides them.
        updateDateViews(prefs.getString("date_tv").isEmpty(), "date_tv", true);
        updateDateViews(prefs.getString("date_movies").isEmpty(), "date_movies", true);
        updateDateViews(prefs.getString("date_series").isEmpty(), "date_series", true);

        ImageView ivNetwork = findViewById(R.id.iv_connection);
        // Disconnected wins first, then mobile, wifi and ethernet in that order; a connection
        // matching none leaves the layout's default icon.
        if (!NetworkUtils.isConnected(this)) {
            ivNetwork.setImageResource(R.drawable.signal_disconnect);
        } else {
            if (NetworkUtils.isConnectedMobile(this)) {
                ivNetwork.setImageResource(R.drawable.signal_cellular);
            } else if (NetworkUtils.isConnectedWifi(this)) {
                ivNetwork.setImageResource(R.drawable.signal_wifi);
            } else if (NetworkUtils.isConnectedEthernet(this)) {
                ivNetwork.setImageResource(R.drawable.lan);
            }
        }
        TextView clock = findViewById(R.id.clock);
        // The pattern gives a short weekday, day, short month and four-digit year in the default
        // locale; a failure leaves the clock text as laid out.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            clock.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }

        // The login runs only when online at creation; it is not retried later here.
        if(NetworkUtils.isConnected(this)){
            new LoginTask(new LoginCallback2(this, 0),
                    prefs.getServerUrl(), AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }

        // A pending reload request restarts the matching progress indicator
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            // The flag is cleared before the views change, so a later onCreate does not restart
            // this bar, and an exception inside still leaves it "0". The live flag drives
            // moviesProgress together with the dash loading views, the same bar loadTv hides when
            // offline.
            try {
                AppConfig.liveDataChanged = "0";

                moviesProgress.setVisibility(View.VISIBLE);
                moviesCounter = 0;
                moviesProgress.setProgress(0);
                findViewById(R.id.tv_dash_loading).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_dash_information).setVisibility(View.VISIBLE);
                findViewById(R.id.pb_dash_date_information).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_dash_loading_count).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new ProgressTicker(this, 1), 10);
            } catch (Exception ignored) {
            }
        }
        // The movie flag drives seriesProgress, the bar loadMovies hides when offline.
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            try {
                AppConfig.movieDataChanged = "0";

                seriesProgress.setVisibility(View.VISIBLE);
                seriesCounter = 0;
                seriesProgress.setProgress(0);
                findViewById(R.id.pb_movie_date_information).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ProgressTicker(this, 2), 10);
            } catch (Exception ignored) {
            }
        }
        // The series flag drives tvProgress, the bar loadSeries hides when offline.
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            try {
                AppConfig.seriesDataChanged = "0";

                tvProgress.setVisibility(View.VISIBLE);
                tvCounter = 0;
                tvProgress.setProgress(0);
                findViewById(R.id.pb_series_date_information).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new ProgressTicker(this, 3), 10);
            } catch (Exception ignored) {
            }
        }

        // Runs once, 600 ms after creation, on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 27), 600);

        // TV boxes skip InputCallback and both ad loads.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();

            // A rewarded ad is requested when any one of the five flags is true.
            if (Boolean.TRUE.equals(AppConfig.adEnabled1 || AppConfig.adEnabled2 || AppConfig.adEnabled3 || AppConfig.adEnabled4 || AppConfig.adEnabled5)) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                // The interstitial request carries a network extras bundle keyed to AdMobAdapter,
                // built from the pair "npa" and "1".
                AdRequest adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, b_2.g("npa", "1"))
                        .build();
                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, adRequest, new InterstitialLoadCallback());
            }
        }

        // Greeting and membership text are filled only for a logged-in user; a missing exp_date
        // falls back to "0" before conversion.
        if (prefs.isLoggedIn()) {
            ((TextView) findViewById(R.id.tv_username)).setText(AppUtils.getGreeting(this) + " " + prefs.getUserName());
            String formattedDate = getString(R.string.membership) + " " + FormatUtils.convertIntToDate(((SharedPreferences) prefs.sharedPreferences).getString("exp_date", "0"), "MMMM dd, yyyy");
            ((TextView) findViewById(R.id.tv_expire_date)).setText(formattedDate);
        }

        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());

        // Tied to this activity's lifecycle; the back key is also caught in onKeyDown.
        BackPressCallback onBackPressed = new BackPressCallback(this, 20);
        getOnBackPressedDispatcher().addCallback(this, onBackPressed);

        // On TV boxes the live tile gets initial focus so remote navigation starts there.
        if (DeviceUtils.isTvBox(this)){
            findViewById(R.id.ll_tv).requestFocus();
        }
    }

    @Override
    public final void onResume() {
        // The flag is cleared before recreate so the new instance's onResume does not recreate
        // again; recreate is called before super.onResume.
        if(Boolean.TRUE.equals(AppConfig.recreated)){
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Redraws one section from its stored date: dateNull true gives the calendar_x icon and empty
     * text, false gives calendar_plus and the update_movies string with DialogStyler's time span
     * for the key. A key other than the three cases changes nothing.
     */
    public final void updateDateViews(Boolean dateNull, String key, Boolean load) {
        switch (key) {
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(dateNull) ? R.drawable.ic_calendar_x : R.drawable.ic_calendar_plus);
                moviesDate.setText(Boolean.TRUE.equals(dateNull) ? "" : DialogStyler.appendTimeSpan(prefs, "date_movies", new StringBuilder().append(getString(R.string.update_movies))));
                // Loading indicators change only when load is true; with load false only the icon
                // and text are refreshed.
                if(Boolean.TRUE.equals(load)) findViewById(R.id.pb_movie_date_information).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(dateNull) ? R.drawable.ic_calendar_x : R.drawable.ic_calendar_plus);
                seriesDate.setText(Boolean.TRUE.equals(dateNull) ? "" : DialogStyler.appendTimeSpan(prefs, "date_series", new StringBuilder().append(getString(R.string.update_movies))));
                if(Boolean.TRUE.equals(load)) findViewById(R.id.pb_series_date_information).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                break;
            case "date_tv":
                tvDateIcon.setImageResource(Boolean.TRUE.equals(dateNull) ? R.drawable.ic_calendar_x : R.drawable.ic_calendar_plus);
                tvDate.setText(Boolean.TRUE.equals(dateNull) ? "" : DialogStyler.appendTimeSpan(prefs, "date_tv", new StringBuilder().append(getString(R.string.update_movies))));
                // The live section toggles four dash views together, all visible when the date is
                // empty and all gone otherwise.
                if(Boolean.TRUE.equals(load)){
                    findViewById(R.id.tv_dash_loading).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.pb_dash_information).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.pb_dash_date_information).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.tv_dash_loading_count).setVisibility(Boolean.TRUE.equals(dateNull) ? View.VISIBLE : View.GONE);
                }
                break;
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press shows the exit dialog and returns true so super never sees it; every
        // other key goes to super.onKeyDown.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Offline, it hides moviesProgress, shows a toast and returns without starting a task.
     */
    public final void loadTv(){
        if (!NetworkUtils.isConnected(this)) {
            moviesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        // The live load passes mode 0. Movies and series use 1 and 2 with their own callbacks.
        new StreamTask(this, new DateCheckCallback(this, 0), 0).execute();
    }

    /**
     * Offline, it hides seriesProgress and returns; online, it runs StreamTask in mode 1 with
     * LoginCallback2 rather than a DateCheckCallback.
     */
    public final void loadMovies(){
        if (!NetworkUtils.isConnected(this)) {
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new StreamTask(this, new LoginCallback2(this, 1), 1).execute();
    }

    /**
     * Offline, it hides tvProgress and returns; online, it runs StreamTask in mode 2 with
     * DateCheckCallback mode 1.
     */
    public final void loadSeries(){
        if (!NetworkUtils.isConnected(this)) {
            tvProgress.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
            return;
        }
        new StreamTask(this, new DateCheckCallback(this, 1), 2).execute();
    }

    /**
     * Returns true as soon as date_tv holds a value; otherwise it shows the option dialog with a
     * GlossyCallback and returns false, so callers should stop on false.
     */
    public final boolean ensureDateSet() {
        if (!prefs.getString("date_tv").isEmpty()) {
            return true;
        }
        AppDialogs.showOptionDialog(this, new GlossyCallback(this, 0));
        return false;
    }

    @Override
    public final void onDestroy() {
        // Close errors are swallowed so super.onDestroy always runs.
        try {
            databaseHelper.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }
}
