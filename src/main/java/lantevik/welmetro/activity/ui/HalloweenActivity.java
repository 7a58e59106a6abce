/*
 * Runs the landscape home screen of the app, with a TV, a movies and a series section, each drawn
 * from a stored date preference and settings. onCreate first creates settings, database and store
 * and looks up every view, since updateDateView and the loaders read those fields. It then draws
 * the three sections, starts login when online, and starts a progress ticker for each section
 * whose AppConfig change flag is "1". The three handlers and counters are shared with
 * SyncProgressTicker runnables, which read them by index. On phones it preloads ads and shows an
 * input dialog; on TV boxes it moves focus to the TV tile instead, and the back key always opens
 * the exit dialog.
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

import app.tasks.SwitchRunnable;

import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.DialogStyler;

import app.welmetro.handlers.ChristmasStatsTask;
import app.welmetro.handlers.HomeClickListener;
import app.welmetro.handlers.HomeLongClickListener;
import app.welmetro.handlers.SessionCallback;
import app.welmetro.handlers.SyncProgressTicker;
import app.welmetro.handlers.HalloweenDateCallback;
import app.welmetro.handlers.HalloweenAuthCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import app.dialog.AppDialogs;

import app.iptv.task.StreamTask;
import app.iptv.task.LoginTask;

import app.iptv.IptvStore;

import app.dispatch.InputCallback;

import ads.RewardedLoadCallback;
import ads.InterstitialLoadCallback;

import app.storage.StreamDatabase;

import R1.b_2;
import app.lifecycle.WindowUtils;
import app.config.AppConfig;
import app.util.AppUtils;
import permission.PermissionCallback;
import permission.PermissionManager;

import lantevik.welmetro.R;

public class HalloweenActivity extends BaseActivity {

    public AppPrefs settings;
    public StreamDatabase database;
    public IptvStore store;

    public ProgressDialog progressDialog;

    public static final int DEFAULT_INDEX = 0;

    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public TextView clockText, dateText, timeText;
    public ShimmerEffects tvShimmer, moviesShimmer, seriesShimmer;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    /**
     * Each section has its own main-looper handler, so posted ticker runnables run on the UI
     * thread and can touch the progress views; one section's callbacks can be removed without
     * affecting the others.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Tick counters for the three progress bars; each is reset to 0 right before its ticker is
     * first posted.
     */
    public int tvProgressCount=0, moviesProgressCount=0, seriesProgressCount=0;

    /**
     * dateResult is true when the section's stored date string is empty, as every caller passes
     * isEmpty(). Example: an empty "date_movies" gives ic_available_on, a blank text, a visible
     * layout_movies_progress when showLoading is true, and a hidden shimmer. A non-empty value
     * gives ic_available_off and the package message with a time span appended.
     * Boolean.TRUE.equals treats a null dateResult or showLoading as false. An unknown key changes
     * no view, but the stats task below still starts.
     */
    public final void updateDateView(Boolean dateResult, String datePref, Boolean showLoading) {
        switch (datePref) {
            case "date_tv":
                tvDateIcon.setImageResource(Boolean.TRUE.equals(dateResult) ? R.drawable.ic_available_on : R.drawable.ic_available_off);
                tvDateText.setText(Boolean.TRUE.equals(dateResult) ? "" : DialogStyler.appendTimeSpan(settings, "date_tv", new StringBuilder().append(getString(R.string.you_add_a_tv_package))));
                if (Boolean.TRUE.equals(showLoading)) {
                    findViewById(R.id.layout_tv_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.adapter_tv_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.adapter_tv_details_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                    findViewById(R.id.adapter_tv_setting_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                }
                // The shimmer shows only when the date is set and shimmer is not switched off; a
                // null isShimmerEnabled() counts as enabled, since only Boolean.FALSE hides it.
                if (Boolean.TRUE.equals(dateResult) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    tvShimmer.setVisibility(View.GONE);
                } else {
                    tvShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(Boolean.TRUE.equals(dateResult) ? R.drawable.ic_available_on : R.drawable.ic_available_off);
                moviesDateText.setText(Boolean.TRUE.equals(dateResult) ? "" : DialogStyler.appendTimeSpan(settings, "date_movies", new StringBuilder().append(getString(R.string.you_add_a_tv_package))));
                if (Boolean.TRUE.equals(showLoading)) {
                    findViewById(R.id.layout_movies_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(dateResult) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    moviesShimmer.setVisibility(View.GONE);
                } else {
                    moviesShimmer.setVisibility(View.VISIBLE);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(Boolean.TRUE.equals(dateResult) ? R.drawable.ic_available_on : R.drawable.ic_available_off);
                seriesDateText.setText(Boolean.TRUE.equals(dateResult) ? "" : DialogStyler.appendTimeSpan(settings, "date_series", new StringBuilder().append(getString(R.string.you_add_a_tv_package))));
                if (Boolean.TRUE.equals(showLoading)) {
                    findViewById(R.id.layout_series_progress).setVisibility(Boolean.TRUE.equals(dateResult) ? View.VISIBLE : View.GONE);
                }
                if (Boolean.TRUE.equals(dateResult) || Boolean.FALSE.equals(settings.isShimmerEnabled())) {
                    seriesShimmer.setVisibility(View.GONE);
                } else {
                    seriesShimmer.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Starts once for every call, so onCreate and a date refresh in onResume each start it
        // three times.
        new ChristmasStatsTask(this, 1).execute();
    }

    /**
     * Offline, the spinner is hidden at once, since no task will finish to hide it. Online,
     * StreamTask runs with section index 0 and reports through the callback.
     */
    public final void loadTv() {
        if (!NetworkUtils.isConnected(this)) {
            tvProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            new StreamTask(this, new HalloweenDateCallback(this, 0), 0).execute();
        }
    }
    /**
     * Same pattern as loadTv with section index 1, but with HalloweenAuthCallback as the result
     * handler.
     */
    public final void loadMovies() {
        if (!NetworkUtils.isConnected(this)) {
            moviesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            new StreamTask(this, new HalloweenAuthCallback(this, 1), 1).execute();
        }
    }
    /**
     * Same pattern with section index 2, and HalloweenDateCallback built with index 1.
     */
    public final void loadSeries() {
        if (!NetworkUtils.isConnected(this)) {
            seriesProgress.setVisibility(View.GONE);
            Toasty.makeText(this, Boolean.TRUE, getString(R.string.err_internet_not_connected), 0);
        } else {
            new StreamTask(this, new HalloweenDateCallback(this, 1), 2).execute();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.amg_activity_halloween;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locks the screen to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_content), new DispatchCallback(14));
        WindowUtils.setupFullScreen(this);
        WindowUtils.setupFullScreen(this);
        WindowUtils.keepScreenOn(this);

        findViewById(R.id.main_content).setBackgroundResource(AppUtils.getBackgroundResource(this));
        // Settings must exist before the updateDateView calls and the change-flag checks below,
        // which read it.
        settings = new AppPrefs(this, 18);
        database = new StreamDatabase(this);
        store = new IptvStore(this, 6);

        progressDialog = new ProgressDialog(this, Boolean.TRUE);

        tvDateText = findViewById(R.id.tv_tv_date_text);
        moviesDateText = findViewById(R.id.tv_movies_date_text);
        seriesDateText = findViewById(R.id.tv_series_date_text);

        tvDateIcon = findViewById(R.id.tv_tv_date_icon);
        moviesDateIcon = findViewById(R.id.tv_movies_date_icon);
        seriesDateIcon = findViewById(R.id.tv_series_date_icon);

        clockText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);
        timeText = findViewById(R.id.tv_day);

        tvShimmer = findViewById(R.id.shimmerTV);
        moviesShimmer = findViewById(R.id.shimmerMovies);
        seriesShimmer = findViewById(R.id.shimmerSeries);

        tvProgress = findViewById(R.id.prog_bar_tv);
        moviesProgress = findViewById(R.id.prog_bar_movies);
        seriesProgress = findViewById(R.id.prog_bar_series);

        ImageView networkStatus = findViewById(R.id.iv_network_status);
        // Checked in order, so offline wins, then mobile, then Wi-Fi, then Ethernet. A connection
        // matching none of these keeps the icon from the layout.
        if (!NetworkUtils.isConnected(this)) {
            networkStatus.setImageResource(R.drawable.ic_wifi_off);
        } else if (NetworkUtils.isConnectedMobile(this)) {
            networkStatus.setImageResource(R.drawable.ic_network);
        } else if (NetworkUtils.isConnectedWifi(this)) {
            networkStatus.setImageResource(R.drawable.ic_wifi);
        } else if (NetworkUtils.isConnectedEthernet(this)) {
            networkStatus.setImageResource(R.drawable.ic_ethernet);
        }

        TextView versionName = findViewById(R.id.tv_version_name);
        try {
            // SimpleDateFormat with only a pattern uses the default locale, giving a short
            // weekday, day number, short month name and four-digit year.
            SimpleDateFormat sdf = new SimpleDateFormat("EEE, d MMM yyyy");
            versionName.setText(sdf.format(Calendar.getInstance().getTime()));
        } catch (Exception e) {
        }

        // Only the llMovies tile is hidden; its click listener is still set below.
        if (!settings.isMoviesVisible()) {
            findViewById(R.id.llMovies).setVisibility(View.GONE);
        }
        // Only an explicit FALSE hides the recently-live row; a null setting leaves it visible.
        if (Boolean.FALSE.equals(settings.isRecentlyVisible())) {
            findViewById(R.id.rl_recently_live).setVisibility(View.GONE);
        }

        // Each HomeClickListener index picks the action for its tile; indices 0 to 14 are each
        // used once here.
        findViewById(R.id.iv_setting).setOnClickListener(new HomeClickListener(this, 7));
        findViewById(R.id.llMovies).setOnClickListener(new HomeClickListener(this, 10));
        findViewById(R.id.rl_recently).setOnClickListener(new HomeClickListener(this, 11));
        findViewById(R.id.rl_favorite).setOnClickListener(new HomeClickListener(this, 12));
        findViewById(R.id.iv_refresh).setOnClickListener(new HomeClickListener(this, 13));
        findViewById(R.id.ll_tv).setOnClickListener(new HomeClickListener(this, 14));
        findViewById(R.id.ll_movies).setOnClickListener(new HomeClickListener(this, 0));
        findViewById(R.id.ll_series).setOnClickListener(new HomeClickListener(this, 1));
        findViewById(R.id.ll_genre).setOnClickListener(new HomeClickListener(this, 2));
        findViewById(R.id.ll_live).setOnClickListener(new HomeClickListener(this, 3));
        findViewById(R.id.ll_movieDetails).setOnClickListener(new HomeClickListener(this, 8));
        findViewById(R.id.rl_recently_live).setOnClickListener(new HomeClickListener(this, 9));
        findViewById(R.id.ll_tv_epg).setOnClickListener(new HomeClickListener(this, 4));
        findViewById(R.id.ll_multi_epg).setOnClickListener(new HomeClickListener(this, 5));
        findViewById(R.id.ll_record).setOnClickListener(new HomeClickListener(this, 6));

        // Long presses on the TV, movies and series tiles use a separate listener, with indices 0
        // to 2 in that order.
        findViewById(R.id.ll_tv).setOnLongClickListener(new HomeLongClickListener(this, 0));
        findViewById(R.id.ll_movies).setOnLongClickListener(new HomeLongClickListener(this, 1));
        findViewById(R.id.ll_series).setOnLongClickListener(new HomeLongClickListener(this, 2));

        // for update ui
        updateDateView(DialogStyler.isDateEmpty(settings, "date_tv"), "date_tv", Boolean.TRUE);
        // The empty check gives the dateResult flag; true means no date is stored for the section.
        updateDateView(settings.getString("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
        updateDateView(settings.getString("date_series").isEmpty(), "date_series", Boolean.TRUE);

        if (NetworkUtils.isConnected(this)) {
            // Login runs only when online and uses the stored server URL with a form built from
            // the saved user name and password.
            new LoginTask(new HalloweenAuthCallback(this, 0), settings.getServerUrl(), AppUtils.buildLoginForm(settings.getUserName(), settings.getPassword())).execute();
        }

        // a pending sync request starts the progress animation of each section
        if (Boolean.TRUE.equals(DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", Boolean.TRUE))) {
            // The flag is set back to "0" before the ticker starts, so a recreated activity does
            // not start the same animation again.
            try {
                AppConfig.liveDataChanged = "0";
                tvProgress.setVisibility(View.VISIBLE);
                tvProgressCount=0;
                tvProgress.setProgress(tvProgressCount);
                findViewById(R.id.layout_tv_progress).setVisibility(View.VISIBLE);
                findViewById(R.id.adapter_tv_progress).setVisibility(View.VISIBLE);
                findViewById(R.id.adapter_tv_details_progress).setVisibility(View.VISIBLE);
                findViewById(R.id.adapter_tv_setting_progress).setVisibility(View.VISIBLE);
                // The first tick is posted 10 ms later; SyncProgressTicker with index 2 drives the
                // TV bar and tvProgressCount.
                tvHandler.postDelayed(new SyncProgressTicker(this, 2), 10);
            } catch (Exception e) {
            }
        }

        // Same flow for the movies section, using its own handler, counter and ticker index 3.
        if (Boolean.TRUE.equals(DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", Boolean.TRUE))) {
            try {
                AppConfig.movieDataChanged = "0";
                moviesProgress.setVisibility(View.VISIBLE);
                moviesProgressCount=0;
                moviesProgress.setProgress(moviesProgressCount);
                findViewById(R.id.layout_movies_progress).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new SyncProgressTicker(this, 3), 10);
            } catch (Exception e) {
            }
        }

        // Same flow for the series section, with ticker index 4.
        if (Boolean.TRUE.equals(DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", Boolean.TRUE))) {
            try {
                AppConfig.seriesDataChanged = "0";
                seriesProgress.setVisibility(View.VISIBLE);
                seriesProgressCount=0;
                seriesProgress.setProgress(seriesProgressCount);
                findViewById(R.id.layout_series_progress).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new SyncProgressTicker(this, 4), 10);
            } catch (Exception e) {
            }
        }

        // SwitchRunnable runs 600 ms after creation, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 28), 600);

        // Only devices that are not TV boxes get the input dialog and the two ad preloads.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();

            will_show_rewarded_ad();
            will_show_interstitial_ad();
        }

        // Runs on every device, after the ad requests have been sent.
        requestPermission();

        getOnBackPressedDispatcher().addCallback(this,
                new BackPressCallback(this,21));

        // On a TV box the TV tile takes focus so that remote D-pad navigation has a starting
        // point.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ll_tv).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // Closes the database before the base class is destroyed; any error from close is
            // ignored so that super.onDestroy() still runs.
            database.close();
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only a back ACTION_DOWN is consumed, to open the exit dialog; every other key goes to
        // the base class.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        // refreshDates is a one-shot flag and is cleared first, so the three sections are redrawn
        // once for each request.
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = Boolean.FALSE;
            updateDateView(settings.getString("date_tv").isEmpty(), "date_tv", Boolean.TRUE);
            updateDateView(settings.getString("date_movies").isEmpty(), "date_movies", Boolean.TRUE);
            updateDateView(settings.getString("date_series").isEmpty(), "date_series", Boolean.TRUE);
        }
        // The flag is cleared before recreate(), or the new instance would see it in its own
        // onResume and recreate again and again.
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = Boolean.FALSE;
            recreate();
        }
        super.onResume();
    }

    /**
     * Returns false, after opening the option dialog, when no TV date is stored. Callers should
     * then stop, since the dialog handles the next step through SessionCallback.
     */
    public final boolean hasTvDate() {
        if (settings.getString("date_tv").isEmpty()) {
            AppDialogs.showOptionDialog(this,
                    new SessionCallback(this, 1));
            return false;
        }
        return true;
    }

    private void will_show_rewarded_ad() {
        // The rewarded ad is preloaded when any one of the five section flags is set.
        Boolean adsStyle = AppConfig.isRewardedLive || AppConfig.isRewardedMovies || AppConfig.isRewardedSeries || AppConfig.isRewardedEpg || AppConfig.isRewardedRecord;
        if (Boolean.TRUE.equals(adsStyle)) {
            // Loading uses the application context, so the request does not hold on to this
            // activity.
            RewardedAd.load(getApplicationContext(),
                    AppConfig.rewardedAdId,
                    new AdRequest.Builder().build(), new RewardedLoadCallback());
        }
    }

    private void will_show_interstitial_ad() {
        if (Boolean.TRUE.equals(AppConfig.isInterstitialAd)) {
            // The extras bundle is attached only for AdMobAdapter, so it changes just the AdMob
            // adapter's part of the request.
            Bundle extras = b_2.g("npa", "1");
            AdRequest request = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            // The interstitial also loads with the application context and returns its result
            // through InterstitialLoadCallback.
            InterstitialAd.load(getApplicationContext(), AppConfig.interstitialAdId, request, new InterstitialLoadCallback());
        }
    }

    private void requestPermission(){
        // Uses the shared PermissionManager instance; the result is handled by PermissionCallback.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
    }
}
