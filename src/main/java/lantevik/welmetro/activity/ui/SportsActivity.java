/*
 * Builds a landscape sports home screen with three sections (TV, movies, series), each with its
 * own date label, icon, shimmer, progress bar and main-thread handler. onCreate reads the saved
 * dates from AppPrefs and passes them to updateDateState to set each section's look. When online,
 * it logs in and requests a poster. It starts a section's progress ticks only when that section's
 * AppConfig change flag is "1", and it clears the flag first. The fetch methods start one
 * StreamTask per section, and onResume reads and clears static AppConfig flags to refresh the
 * dates or recreate the screen.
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

import androidx.activity.EdgeToEdge;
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

import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.DataLoaderTask;

import app.welmetro.handlers.ActionRunnable;
import app.welmetro.handlers.ChristmasStatsTask;
import app.welmetro.handlers.ProgressRunnable2;
import app.welmetro.handlers.SportsActionHandler;
import app.welmetro.handlers.SportsCallbacks;
import app.welmetro.handlers.SportsLoadListener;
import app.welmetro.handlers.SportsLongClickListener;
import app.welmetro.handlers.SportsNavClickListener;

import app.dialog.AppDialogs;

import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import app.iptv.task.StreamTask;

import app.dispatch.InputCallback;

import app.storage.RelayHelper;
import app.storage.StreamDatabase;

import app.config.AppConfig;

import app.util.AppUtils;

import ads.InterstitialLoadCallback;
import ads.RewardedLoadCallback;

import R1.b_2;

import app.lifecycle.WindowUtils;

import permission.PermissionCallback;
import permission.PermissionManager;

import lantevik.welmetro.R;

import java.text.SimpleDateFormat;

public class SportsActivity extends BaseActivity {

    public final static int INITIAL_INDEX = 0;

    // Storage
    public StreamDatabase cache;
    /**
     * Created in onCreate and read for saved dates, server credentials and feature switches, so
     * every method below needs onCreate to have run first.
     */
    public AppPrefs prefs;
    public IptvStore store;
    public ProgressDialog progressDialog;

    /**
     * These section views are bound once in onCreate; updateDateState and the fetch methods use
     * them directly, so calling those methods before binding would fail with a null view.
     */
    public TextView dateTvText;
    public TextView dateMoviesText;
    public TextView dateSeriesText;
    public ImageView dateTvIcon;
    public ImageView dateMoviesIcon;
    public ImageView dateSeriesIcon;
    public TextView tvTitle;
    public TextView moviesTitle;
    public TextView seriesTitle;
    public ShimmerEffects tvShimmer;
    public ShimmerEffects moviesShimmer;
    public ShimmerEffects seriesShimmer;
    public ProgressBar tvLoading;
    public ProgressBar moviesLoading;
    public ProgressBar seriesLoading;

    /**
     * There is one main-looper handler per section, so each section's progress ticks are posted
     * and queued apart from the other two.
     */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Progress counters, one per section, each set back to 0 just before that section's first tick
     * is posted.
     */
    public int tvProgress = 0;
    public int moviesProgress = 0;
    public int seriesProgress = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_sports;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lock to landscape orientation
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
        // Use modern edge-to-edge implementation
        EdgeToEdge.enable(this);

        View rootView = findViewById(R.id.root_view);
        ViewCompat.setOnApplyWindowInsetsListener(rootView, new DispatchCallback(18));

        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);
        // The background is chosen at runtime through AppUtils rather than fixed in the layout.
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Storage and dialog objects are built before any view binding or updateDateState call,
        // because updateDateState reads prefs.
        prefs = new AppPrefs(this, 18);
        cache = new StreamDatabase(this);
        store = new IptvStore(this, 6);
        progressDialog = new ProgressDialog(this, true);

        // Bind Views
        dateTvText = findViewById(R.id.date_tv_text);
        dateMoviesText = findViewById(R.id.date_movies_text);
        dateSeriesText = findViewById(R.id.date_series_text);
        dateTvIcon = findViewById(R.id.date_tv_icon);
        dateMoviesIcon = findViewById(R.id.date_movies_icon);
        dateSeriesIcon = findViewById(R.id.date_series_icon);
        tvTitle = findViewById(R.id.tv_title);
        moviesTitle = findViewById(R.id.movies_title);
        seriesTitle = findViewById(R.id.series_title);
        tvShimmer = findViewById(R.id.tv_shimmer_effects);
        moviesShimmer = findViewById(R.id.movies_shimmer_effects);
        seriesShimmer = findViewById(R.id.series_shimmer_effects);
        tvLoading = findViewById(R.id.tv_loading);
        moviesLoading = findViewById(R.id.movies_loading);
        seriesLoading = findViewById(R.id.series_loading);

        ImageView imageViewWifi = findViewById(R.id.img_wifi);
        // If the device is connected but none of mobile, Wi-Fi or Ethernet matches, no image is
        // set and the icon keeps whatever the layout gave it.
        if (NetworkUtils.isConnected(this)) {
            if (NetworkUtils.isConnectedMobile(this)) {
                imageViewWifi.setImageResource(R.drawable.ic_cellular_4_bar);
            } else if (NetworkUtils.isConnectedWifi(this)) {
                imageViewWifi.setImageResource(R.drawable.ic_wifi_3_bar);
            } else if (NetworkUtils.isConnectedEthernet(this)) {
                imageViewWifi.setImageResource(R.drawable.ic_lan);
            }
        } else {
            imageViewWifi.setImageResource(R.drawable.ic_wifi_off);
        }

        TextView userDate = findViewById(R.id.tv_time);
        // The pattern gives an abbreviated weekday, the day without padding, an abbreviated month
        // and a four-digit year in the default locale. A failure is swallowed and leaves the text
        // view as laid out.
        try {
            java.util.Calendar calendar = java.util.Calendar.getInstance();
            userDate.setText(new SimpleDateFormat("EEE, d MMM yyyy").format(calendar.getTime()));
        } catch (Exception e) {
            // Ignored
        }

        // Hide non-relevant options
        if (!prefs.isLiveEnabled()) findViewById(R.id.tv_live).setVisibility(View.GONE);
        // Boolean.FALSE.equals hides the option only on an explicit false, so a null result keeps
        // it visible.
        if (Boolean.FALSE.equals(prefs.isSeriesLiveEnabled())) findViewById(R.id.tv_series_live).setVisibility(View.GONE);

        // Setup Listeners
        findViewById(R.id.tv_tv).setOnClickListener(new SportsNavClickListener(this, 4));
        // Every navigation button gets the same listener class with the activity and a distinct
        // index; the index is the only thing that differs between buttons.
        findViewById(R.id.tv_live).setOnClickListener(new SportsNavClickListener(this, 9));
        findViewById(R.id.tv_lang).setOnClickListener(new SportsNavClickListener(this, 10));
        findViewById(R.id.tv_exit).setOnClickListener(new SportsNavClickListener(this, 11));
        findViewById(R.id.tv_settings).setOnClickListener(new SportsNavClickListener(this, 12));

        findViewById(R.id.tvtv_fixture).setOnClickListener(new SportsNavClickListener(this, 13));
        findViewById(R.id.tv_movies_fixture).setOnClickListener(new SportsNavClickListener(this, 14));
        findViewById(R.id.tv_series_fixture).setOnClickListener(new SportsNavClickListener(this, 0));
        findViewById(R.id.img_refresh_tv).setOnClickListener(new SportsNavClickListener(this, 1));
        findViewById(R.id.img_refresh_movies).setOnClickListener(new SportsNavClickListener(this, 2));
        findViewById(R.id.img_refresh_series).setOnClickListener(new SportsNavClickListener(this, 7));
        findViewById(R.id.tv_series_live).setOnClickListener(new SportsNavClickListener(this, 8));
        findViewById(R.id.img_archived).setOnClickListener(new SportsNavClickListener(this, 3));
        findViewById(R.id.tv_favorites).setOnClickListener(new SportsNavClickListener(this, 5));
        findViewById(R.id.tv_favorites_series).setOnClickListener(new SportsNavClickListener(this, 6));

        // Long click listeners
        findViewById(R.id.tvtv_fixture).setOnLongClickListener(new SportsLongClickListener(this, 0));
        // The three fixture rows have both a click and a long-click handler, each indexed
        // separately.
        findViewById(R.id.tv_movies_fixture).setOnLongClickListener(new SportsLongClickListener(this, 1));
        findViewById(R.id.tv_series_fixture).setOnLongClickListener(new SportsLongClickListener(this, 2));

        // Initialize UI states
        updateDateState(DialogStyler.isDateEmpty(prefs, "date_tv"), "date_tv", true);
        // The first pass uses updateLayout true so section containers are shown or hidden to match
        // the saved dates. The TV date goes through DialogStyler.isDateEmpty, while movies and
        // series test the stored string directly.
        updateDateState(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateState(prefs.getDate("date_series").isEmpty(), "date_series", true);

        if (NetworkUtils.isConnected(this)) {
            // Login runs only when online; offline there is no attempt and no retry here.
            new LoginTask(new SportsLoadListener(this, 1), prefs.getServerUrl(),
                    AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }

        // Start progress bars based on fetch flags
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            try {
                // The flag is cleared before the UI work, so the tick sequence starts once each
                // time the flag is set to "1". The TV section then shows its bar at 0 with its
                // four containers and posts the first tick after 10 ms. Any exception is
                // swallowed, so a failure partway leaves the flag already cleared.
                AppConfig.liveDataChanged = "0";
                tvLoading.setVisibility(View.VISIBLE);
                tvProgress = 0;
                tvLoading.setProgress(0);
                findViewById(R.id.linear_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_sub_tv).setVisibility(View.VISIBLE);
                findViewById(R.id.linear_tv_info).setVisibility(View.VISIBLE);
                findViewById(R.id.tv_update_date).setVisibility(View.VISIBLE);
                tvHandler.postDelayed(new ProgressRunnable2(this, 2), 10);
            } catch (Exception e) {
                // Ignored
            }
        }

        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            try {
                // Same sequence as TV for movies, except that only one container is shown.
                AppConfig.movieDataChanged = "0";
                moviesLoading.setVisibility(View.VISIBLE);
                moviesProgress = 0;
                moviesLoading.setProgress(0);
                findViewById(R.id.linear_movies).setVisibility(View.VISIBLE);
                moviesHandler.postDelayed(new ProgressRunnable2(this, 3), 10);
            } catch (Exception e) {
                // Ignored
            }
        }

        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            try {
                // Same sequence for series, with its own handler and counter.
                AppConfig.seriesDataChanged = "0";
                seriesLoading.setVisibility(View.VISIBLE);
                seriesProgress = 0;
                seriesLoading.setProgress(0);
                findViewById(R.id.linear_series).setVisibility(View.VISIBLE);
                seriesHandler.postDelayed(new ProgressRunnable2(this, 4), 10);
            } catch (Exception e) {
                // Ignored
            }
        }

        if (NetworkUtils.isConnected(this)) {
            // The poster request is built through RelayHelper and sent only when online; its
            // result goes to a SportsCallbacks instance.
            new DataLoaderTask(
                    new SportsCallbacks(this, 1),
                    new RelayHelper(this)
                            .buildApiRequest("get_poster", "sports_ui", "", "", ""))
                    .execute();
        }

        // A fresh main-looper handler runs ActionRunnable after 600 ms, independent of the three
        // section handlers.
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 1), 600);

        // Only on devices that are not TV boxes does this show the InputCallback dialog and load
        // ads.
        if (!DeviceUtils.isTvBox(this)) {
            new InputCallback(this).show();
            // The rewarded ad loads if any one of the five ad flags is true.
            if (Boolean.TRUE.equals(AppConfig.adFlag1 || AppConfig.adFlag2 || AppConfig.adFlag3 || AppConfig.adFlag4 || AppConfig.adFlag5)) {
                RewardedAd.load(
                        getApplicationContext(),
                        AppConfig.rewardedAdId,
                        new AdRequest.Builder().build(),
                        new RewardedLoadCallback()
                );
            }
            // The interstitial request adds an AdMob network extras bundle built by b_2.g.
            if (Boolean.TRUE.equals(AppConfig.interstitialEnabled)) {
                InterstitialAd.load(
                        getApplicationContext(),
                        AppConfig.interstitialAdId,
                        new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, b_2.g("npa", "1"))
                                .build(),
                        new InterstitialLoadCallback()
                );
            }
        }

        // Registers a back callback with the dispatcher in addition to the onKeyDown override
        // below.
        PermissionManager.getInstance().requestPermission(false, new PermissionCallback());
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 25));

        // On TV boxes the TV fixture row takes initial focus, so remote navigation starts there.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.tvtv_fixture).requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The database is closed before super.onDestroy, and a failure to close is swallowed
            // so destruction still completes.
            cache.close();
        } catch (Exception e) {
            // Ignored
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            // Each static flag is cleared before it is acted on. Clearing recreated matters most:
            // the static value outlives this instance, so if it were left true, the new activity's
            // onResume would call recreate again and loop.
            AppConfig.refreshDates = false;
            // On refresh, all three sections are redrawn with updateLayout true. Here the TV date
            // is checked through prefs.getDate rather than DialogStyler.
            updateDateState(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateState(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateState(prefs.getDate("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back key-down opens the exit dialog and returns true, so super never sees it. Every
        // other key goes to the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            AppDialogs.showExitDialog(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sets one section's icon, label, optional container visibility and shimmer from whether its
     * date is empty. For example, with isEmpty false, "date_movies" and updateLayout true, the
     * icon becomes ic_download and the label is the loading string with DialogStyler's time span
     * appended. linear_movies becomes GONE, and the shimmer shows unless isShimmerEnabled returns
     * FALSE. All Boolean parameters are tested with Boolean.TRUE.equals, so null acts as false.
     */
    public final void updateDateState(Boolean isEmpty, String dateType, Boolean updateLayout) {
        String labelText;
        int iconRes = R.drawable.ic_download;

        // A null dateType throws NullPointerException from the string switch. An unknown key
        // matches no case and changes no view.
        switch (dateType) {
            case "date_tv":
                dateTvIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_cloud_done : iconRes);
                // An empty date gives an empty label and the ic_cloud_done icon. Otherwise the
                // label is built from the loading string plus the stored span.
                labelText = Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_tv", new StringBuilder(getString(R.string.dialog_loading)));
                dateTvText.setText(labelText);
                if (Boolean.TRUE.equals(updateLayout)) {
                    int visibility = Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE;
                    findViewById(R.id.linear_tv).setVisibility(visibility);
                    findViewById(R.id.linear_sub_tv).setVisibility(visibility);
                    findViewById(R.id.linear_tv_info).setVisibility(visibility);
                    findViewById(R.id.tv_update_date).setVisibility(visibility);
                }
                // The shimmer shows only for a non-empty date, and a null shimmer setting counts
                // as enabled because only an explicit FALSE hides it.
                if (!Boolean.TRUE.equals(isEmpty) && !Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    tvShimmer.setVisibility(View.VISIBLE);
                } else {
                    tvShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_movies":
                dateMoviesIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_cloud_done : iconRes);
                labelText = Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_movies", new StringBuilder(getString(R.string.dialog_loading)));
                dateMoviesText.setText(labelText);
                if (Boolean.TRUE.equals(updateLayout)) {
                    findViewById(R.id.linear_movies).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(isEmpty) && !Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    moviesShimmer.setVisibility(View.VISIBLE);
                } else {
                    moviesShimmer.setVisibility(View.GONE);
                }
                break;
            case "date_series":
                dateSeriesIcon.setImageResource(Boolean.TRUE.equals(isEmpty) ? R.drawable.ic_cloud_done : iconRes);
                labelText = Boolean.TRUE.equals(isEmpty) ? "" : DialogStyler.appendTimeSpan(prefs, "date_series", new StringBuilder(getString(R.string.dialog_loading)));
                dateSeriesText.setText(labelText);
                if (Boolean.TRUE.equals(updateLayout)) {
                    findViewById(R.id.linear_series).setVisibility(Boolean.TRUE.equals(isEmpty) ? View.VISIBLE : View.GONE);
                }
                if (!Boolean.TRUE.equals(isEmpty) && !Boolean.FALSE.equals(prefs.isShimmerEnabled())) {
                    seriesShimmer.setVisibility(View.VISIBLE);
                } else {
                    seriesShimmer.setVisibility(View.GONE);
                }
                break;
        }

        // This task runs after every call, including one whose dateType matched no case.
        new ChristmasStatsTask(this, 4).execute();
    }

    public final void fetchTvData() {
        // When offline, the bar is hidden, an error toast is shown and no task starts, so the bar
        // does not stay visible.
        if (!NetworkUtils.isConnected(this)) {
            tvLoading.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_no_tv_data), 0);
            return;
        }
        // The TV request is StreamTask type 0 reporting to SportsLoadListener index 0. Movies and
        // series use SportsCallbacks with indices 0 and 2.
        new StreamTask(this, new SportsLoadListener(this, 0), 0).execute();
    }

    public final void fetchMoviesData() {
        if (!NetworkUtils.isConnected(this)) {
            moviesLoading.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_no_tv_data), 0);
            return;
        }
        // Movies use StreamTask type 1.
        new StreamTask(this, new SportsCallbacks(this, 0), 1).execute();
    }

    public final void fetchSeriesData() {
        if (!NetworkUtils.isConnected(this)) {
            seriesLoading.setVisibility(View.GONE);
            Toasty.makeText(this, true, getString(R.string.err_no_tv_data), 0);
            return;
        }
        // Series use StreamTask type 2, reporting to SportsCallbacks index 2.
        new StreamTask(this, new SportsCallbacks(this, 2), 2).execute();
    }

    /**
     * Returns true when a TV date is stored. Otherwise it opens the option dialog as a side effect
     * and returns false, so a caller gets false only after the dialog is already shown.
     */
    public final boolean hasTvDate() {
        String tvDate = prefs.getDate("date_tv");
        if (!tvDate.isEmpty()) {
            return true;
        } else {
            AppDialogs.showOptionDialog(this, new SportsActionHandler(this, 0));
        }
        return false;
    }
}
