/*
 * Drives a landscape home screen with three content sections (live TV, movies and series), each
 * with its own date label, icon, shimmer, progress bar, progress counter and main-thread handler.
 * onCreate finds the views, wires click and long-click listeners, and, when online, starts a
 * poster request and a login task. For each section whose static AppConfig change flag reads "1",
 * it clears the flag and posts a progress runnable on that section's handler. updateDateView draws
 * one section from whether its stored date is empty, and onResume reruns it for all three sections
 * when AppConfig.refreshDates is set. loadTvInfo, loadMoviesInfo and loadSeriesInfo each start a
 * StreamTask for one section, and onDestroy closes the database opened in onCreate.
 */
package lantevik.welmetro.activity.ui;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.p_2;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.ShimmerEffects;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.NetworkUtils;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.lifecycle.WindowUtils;

import app.welmetro.listeners.WindowInsetsPaddingListener;
import app.welmetro.listeners.DataLoaderTask;
import app.welmetro.listeners.DialogStyler;

import app.welmetro.handlers.RamadanNavClickListener;
import app.welmetro.handlers.RamadanSessionCallback;
import app.welmetro.handlers.RamadanNavLongClickListener;
import app.welmetro.handlers.ActivityCallback;
import app.welmetro.handlers.ProgressRunnable;
import app.welmetro.handlers.LoginCallback;
import app.welmetro.handlers.ChristmasStatsTask;
import app.welmetro.handlers.ActionRunnable;

import app.util.AppUtils;

import app.dialog.AppDialogs;

import app.iptv.task.StreamTask;
import app.iptv.task.LoginTask;

import app.iptv.IptvStore;

import app.dispatch.InputCallback;

import app.storage.StreamDatabase;
import app.storage.RelayHelper;

import app.config.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import lantevik.welmetro.R;

import ads.RewardedLoadCallback;
import ads.InterstitialLoadCallback;

import permission.PermissionManager;
import permission.PermissionCallback;

public class RamadanActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned only in onCreate, so updateDateView, hasTvDate and the load methods rely on
     * onCreate having run first.
     */
    public AppPrefs prefs;
    public StreamDatabase dataSource;
    public IptvStore store;
    public ProgressDialog progressDialog;
    public TextView tvDateText, moviesDateText, seriesDateText, tvTimeText, tvDayText, tvMonthText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public ShimmerEffects shimmerTv, shimmerMovies, shimmerSeries;
    public ProgressBar progressTv,progressMovies,progressSeries;
    /**
     * One handler per section, so the TV, movie and series progress runnables are posted and run
     * independently of each other on the UI thread.
     */
    public final Handler handlerTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovies = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());
    /**
     * Progress counters for the three bars; each one is reset to 0 together with its bar just
     * before that section's runnable is first posted.
     */
    public int tvProgress = 0, moviesProgress = 0, seriesProgress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_ramadan;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is forced to landscape; the layout is built only for this orientation.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        View main = findViewById(R.id.ramadan_main);
        // Pads the root view from the system window insets, so content is not drawn under the
        // system bars.
        ViewCompat.setOnApplyWindowInsetsListener(main, new WindowInsetsPaddingListener(17));

        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        // Set Side Theme Bg
        findViewById(R.id.ll_left).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Initialize data source
        prefs = new AppPrefs(this, 18);
        dataSource = new StreamDatabase(this);
        store = new IptvStore(this, 6);
        progressDialog = new ProgressDialog(this, true);

        tvDateText = findViewById(R.id.tv_date_text_tv);
        moviesDateText = findViewById(R.id.tv_date_text_movies);
        seriesDateText = findViewById(R.id.tv_date_text_series);
        tvDateIcon = findViewById(R.id.iv_date_icon_tv);
        moviesDateIcon = findViewById(R.id.iv_date_icon_movies);
        seriesDateIcon = findViewById(R.id.iv_date_icon_series);
        tvTimeText = findViewById(R.id.tv_date_time);
        tvDayText = findViewById(R.id.tv_date_day);
        tvMonthText = findViewById(R.id.tv_date_month);

        shimmerTv = findViewById(R.id.shimmer_tv);
        shimmerMovies = findViewById(R.id.shimmer_movies);
        shimmerSeries = findViewById(R.id.shimmer_series);
        progressTv = findViewById(R.id.progress_bar_tv);
        progressMovies = findViewById(R.id.progress_bar_movies);
        progressSeries = findViewById(R.id.progress_bar_series);

        // The poster request for this screen is sent only when a network is available; offline,
        // the layout keeps whatever poster it already shows.
        if(NetworkUtils.isConnected(this)){
            new DataLoaderTask(new ActivityCallback( this, 1),
                    new RelayHelper( this).buildApiRequest("get_poster","ramadan_ui","","","")).execute();
        }

        ImageView network  = findViewById(R.id.network_main);
        if (NetworkUtils.isConnected(this)) {
            // Mobile is checked first, then Wi-Fi, then Ethernet. If the device is connected by
            // some other transport, no branch matches and the icon from the layout stays.
            if (NetworkUtils.isConnectedMobile(this)) network.setImageResource(R.drawable.ic_wifi_5_line);
            else if (NetworkUtils.isConnectedWifi(this)) network.setImageResource(R.drawable.ic_wifi_line);
            else if (NetworkUtils.isConnectedEthernet(this)) network.setImageResource(R.drawable.ic_ethernet_fill);
        } else {
            network.setImageResource(R.drawable.ic_wifi_off_line);
        }

        TextView currentDate = findViewById(R.id.tv_current_date);
        try{
            // The pattern gives an abbreviated weekday, the day, an abbreviated month and a
            // four-digit year, in the default locale. Any formatting failure leaves the text view
            // as the layout set it.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, d MMM yyyy");
            currentDate.setText(dateFormat.format(Calendar.getInstance().getTime()));
        } catch (Exception ignored) {
        }

        if(!prefs.isTvEnabled()){
            findViewById(R.id.tv_date_tv).setVisibility(View.GONE);
        }
        // Boolean.FALSE.equals hides the favourite movies entry only on an explicit false; a null
        // result keeps it visible.
        if(Boolean.FALSE.equals(prefs.isMoviesEnabled())){
            findViewById(R.id.tv_all_fav_movies).setVisibility(View.GONE);
        }

        // All click targets share one listener class, and the integer passed to each instance
        // selects which action that view triggers. Changing a number changes what the view does.
        findViewById(R.id.iv_search).setOnClickListener(new RamadanNavClickListener(this, 7));
        findViewById(R.id.tv_date_tv).setOnClickListener(new RamadanNavClickListener(this, 10));
        findViewById(R.id.tv_date_live_tv).setOnClickListener(new RamadanNavClickListener(this, 11));
        findViewById(R.id.tv_all_categories).setOnClickListener(new RamadanNavClickListener(this, 12));
        findViewById(R.id.tv_all_fav_channels).setOnClickListener(new RamadanNavClickListener(this, 13));
        findViewById(R.id.card_stream_live_tv).setOnClickListener(new RamadanNavClickListener(this, 14));
        findViewById(R.id.card_stream_movie).setOnClickListener(new RamadanNavClickListener(this, 0));
        findViewById(R.id.card_stream_series).setOnClickListener(new RamadanNavClickListener(this, 1));
        findViewById(R.id.llTvRecording).setOnClickListener(new RamadanNavClickListener(this, 2));
        findViewById(R.id.llNotificationReminder).setOnClickListener(new RamadanNavClickListener(this, 3));
        findViewById(R.id.tv_date_vod).setOnClickListener(new RamadanNavClickListener(this, 8));
        findViewById(R.id.tv_all_fav_movies).setOnClickListener(new RamadanNavClickListener(this, 9));
        findViewById(R.id.tv_settings).setOnClickListener(new RamadanNavClickListener(this, 4));
        findViewById(R.id.tv_refresh).setOnClickListener(new RamadanNavClickListener(this, 5));
        findViewById(R.id.tv_exit).setOnClickListener(new RamadanNavClickListener(this, 6));

        findViewById(R.id.card_stream_live_tv).setOnLongClickListener(new RamadanNavLongClickListener(this, 0));
        findViewById(R.id.card_stream_movie).setOnLongClickListener(new RamadanNavLongClickListener(this, 1));
        findViewById(R.id.card_stream_series).setOnLongClickListener(new RamadanNavLongClickListener(this, 2));

        // Draws each section from its stored date on first show. isMain is true here, so the TV
        // date, day and month rows are hidden whenever a TV date is already stored.
        updateDateView(DialogStyler.isDateEmpty(prefs, "date_tv"),"date_tv", true);
        updateDateView(prefs.getDate("date_movies").isEmpty(),"date_movies", true);
        updateDateView(prefs.getDate("date_series").isEmpty(),"date_series", true);

        // The login form is built from the saved username and password and posted to the saved
        // server URL, but only when online.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new LoginCallback( this, 1),
                    prefs.getServerUrl(), AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }

        // The equalsBoolean call with "1" decides whether live data changed while the user was on
        // another screen. The flag is static, so it outlives this activity instance.
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged,"1", true)){
            try {
                // The flag is cleared before the progress starts, so a recreate or a later visit
                // does not start the progress a second time for the same change.
                AppConfig.liveDataChanged = "0";
                progressTv.setVisibility(View.VISIBLE);
                tvProgress = 0;
                progressTv.setProgress(0);
                // These rows are shown again because the earlier updateDateView call may have
                // hidden them when a TV date was stored.
                findViewById(R.id.ll_date_time).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_date_day).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_date_month).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_date_back_icon_tv).setVisibility(View.VISIBLE);
                // The first progress step runs after 10 ms on handlerTv, once onCreate has
                // finished laying out the bar.
                handlerTv.postDelayed(new ProgressRunnable( this, 2), 10);
            } catch (Exception ignored) {
            }
        }

        // Same sequence as the live branch, for movies, using handlerMovies and its own static
        // flag. This branch has no date rows to restore.
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged,"1", true)){
            try {
                AppConfig.movieDataChanged = "0";
                progressMovies.setVisibility(View.VISIBLE);
                moviesProgress = 0;
                progressMovies.setProgress(0);
                findViewById(R.id.tv_date_back_icon_movies).setVisibility(View.VISIBLE);
                handlerMovies.postDelayed(new ProgressRunnable( this, 3), 10);
            } catch (Exception ignored) {
            }
        }

        // Same sequence for series, driven by seriesDataChanged and handlerSeries.
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged,"1", true)){
            try {
                AppConfig.seriesDataChanged = "0";
                progressSeries.setVisibility(View.VISIBLE);
                seriesProgress = 0;
                progressSeries.setProgress(0);
                findViewById(R.id.tv_date_back_icon_series).setVisibility(View.VISIBLE);
                handlerSeries.postDelayed(new ProgressRunnable( this, 4), 10);
            } catch (Exception ignored) {
            }
        }

        // A one-off action is delayed 600 ms after creation on a fresh main-looper handler,
        // independent of the three section handlers.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable( this, 0), 600);

        // Touch devices, and not TV boxes, get the input prompt and the ad loads below.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();

            // The five flags are combined with || first, so a rewarded ad loads if any one of them
            // is true.
            if (Boolean.TRUE.equals(AppConfig.adFlag1 || AppConfig.adFlag2
                    || AppConfig.adFlag3 || AppConfig.adFlag4 || AppConfig.adFlag5)) {
                RewardedAd.load(getApplicationContext(), AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
            }

            if(Boolean.TRUE.equals(AppConfig.interstitialEnabled)){
                // The "npa" extra is passed to the AdMob adapter only on the interstitial request;
                // the rewarded request above uses a default AdRequest.
                Bundle extras = new Bundle();
                extras.putString("npa", "1");

                AdRequest request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

                InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, request, new InterstitialLoadCallback());
            }
        }

        PermissionManager.getInstance().requestPermission( false, new PermissionCallback());

        // Handle back presses
        BackPressCallback callback = new BackPressCallback(this, 24);
        // Registering with this activity as lifecycle owner ties the callback to this activity's
        // lifecycle, so the dispatcher drops it when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, callback);

        // On TV boxes the live TV card gets initial focus, so D-pad navigation has a starting
        // point.
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.card_stream_live_tv).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // Any exception from close is swallowed, so super.onDestroy always runs.
        try {
            dataSource.close();
        } catch (Exception ignored) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of BACK is consumed and opens the exit dialog. Key-ups and every other
        // key go to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch(keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    AppDialogs.showExitDialog( this);
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // The flag is cleared before the redraw, so the three sections are redrawn once per
        // request and not on every resume.
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = false;
            // isMain is true here as well, so the TV date, day and month rows follow the stored TV
            // date again.
            updateDateView(prefs.getDate("date_tv").isEmpty(),"date_tv", true);
            updateDateView(prefs.getDate("date_movies").isEmpty(),"date_movies", true);
            updateDateView(prefs.getDate("date_series").isEmpty(),"date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            // The flag is cleared before recreate(); otherwise the new instance would see it set
            // in its own onResume and recreate again without end.
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * A null isEmpty or isMain counts as false through Boolean.TRUE.equals, and a null type throws
     * in the switch. An unknown type matches no case but still starts the stats task at the end.
     */
    public final void updateDateView(Boolean isEmpty, String type, Boolean isMain){
        switch (type) {
            case "date_tv":
                // Empty date: disk icon, blank text and no shimmer. Stored date: history icon, and
                // the archive string followed by the span that appendTimeSpan derives for this
                // key.
                tvDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_disk_fill : R.drawable.round_history_dark_24);
                tvDateText.setText(Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_tv", new StringBuilder().append(getString(R.string.archive_is_being))));
                if(Boolean.TRUE.equals(isMain)){
                    // Only a main-screen call changes these rows. They are visible while no TV
                    // date is stored and hidden once one exists.
                    findViewById(R.id.ll_date_time).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.ll_date_day).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.ll_date_month).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.tv_date_back_icon_tv).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only when a date is stored and the date display preference is
                // not explicitly false; a null preference still shows it.
                if(Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(prefs.isDateVisible())){
                    shimmerTv.setVisibility(View.GONE);
                }else {
                    shimmerTv.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_disk_fill : R.drawable.round_history_dark_24);
                moviesDateText.setText(Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_movies", new StringBuilder().append(getString(R.string.archive_is_being))));
                if(Boolean.TRUE.equals(isMain)){
                    findViewById(R.id.tv_date_back_icon_movies).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(prefs.isDateVisible())){
                    shimmerMovies.setVisibility(View.GONE);
                }else {
                    shimmerMovies.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_disk_fill : R.drawable.round_history_dark_24);
                seriesDateText.setText(Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_series", new StringBuilder().append(getString(R.string.archive_is_being))));
                if(Boolean.TRUE.equals(isMain)){
                    findViewById(R.id.tv_date_back_icon_series).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if(Boolean.TRUE.equals(isEmpty) || Boolean.FALSE.equals(prefs.isDateVisible())){
                    shimmerSeries.setVisibility(View.GONE);
                }else {
                    shimmerSeries.setVisibility(View.VISIBLE);
                }
                break;
        }
        // Runs after every call, whichever section was updated, so three calls in a row start
        // three stats tasks.
        new ChristmasStatsTask(this, 3).execute();
    }

    /**
     * Offline, the TV bar is hidden and an error toast shown instead of leaving the bar running.
     * Online, StreamTask mode 0 reports back through the login callback.
     */
    public final void loadTvInfo() {
        if (!NetworkUtils.isConnected(this)){
            progressTv.setVisibility(View.GONE);
            Toasty.makeText(RamadanActivity.this, true, getString(R.string.err_no_internet), 0);
            return;
        }
        new StreamTask(this, new LoginCallback(this, 0), 0).execute();
    }

    /**
     * Same offline handling for movies; online, StreamTask mode 1 reports through an activity
     * callback.
     */
    public final void loadMoviesInfo() {
        if (!NetworkUtils.isConnected(this)){
            progressMovies.setVisibility(View.GONE);
            Toasty.makeText(RamadanActivity.this, true, getString(R.string.err_no_internet), 0);
            return;
        }
        new StreamTask(this, new ActivityCallback(this, 0), 1).execute();
    }

    /**
     * Same offline handling for series; online, StreamTask mode 2 reports through an activity
     * callback.
     */
    public final void loadSeriesInfo() {
        if (!NetworkUtils.isConnected(this)){
            progressSeries.setVisibility(View.GONE);
            Toasty.makeText(RamadanActivity.this, true, getString(R.string.err_no_internet), 0);
            return;
        }
        new StreamTask(this, new ActivityCallback(this, 2), 2).execute();
    }

    /**
     * Returns true at once when a TV date is stored. Otherwise it opens the option dialog with a
     * session callback and returns false, so callers can stop their own action and leave the next
     * step to that dialog.
     */
    public final boolean hasTvDate() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        AppDialogs.showOptionDialog(RamadanActivity.this, new RamadanSessionCallback(this, 1));
        return false;
    }

}
