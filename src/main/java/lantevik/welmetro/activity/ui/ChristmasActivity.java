/*
 * Runs the Christmas home screen: a clock redrawn every minute, three tiles with counts and
 * download status, and fifteen views whose clicks go to ChristmasClickListener by index. onCreate
 * binds the views and paints each status; every paint also starts a ChristmasStatsTask to reload
 * the counts. It then starts the clock, logs in again when online, and runs the progress loop of
 * each section flagged in AppConfig. Downloads go through StreamTask with a per-section index.
 * isDownloaded gates actions on the live TV date. tvHandler carries both the live progress loop
 * and the clock, so clearing it in onDestroy stops both.
 */
package lantevik.welmetro.activity.ui;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.welmetro.listeners.BackPressCallback;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import app.iptv.task.StreamTask;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.welmetro.handlers.ChristmasCallback;
import app.welmetro.handlers.ChristmasClickListener;
import app.welmetro.handlers.ChristmasDateLongClickListener;
import app.welmetro.handlers.ChristmasDelayedRunnable;
import app.welmetro.handlers.ChristmasLoginCallback;
import app.welmetro.handlers.ChristmasProgressRunnable;
import app.welmetro.handlers.ChristmasStatsTask;
import app.welmetro.handlers.ChristmasSyncCallback;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

/**
 * The Christmas home theme: a clock, three tiles for live TV, movies and series with their
 * counts, download dates and progress bars, and a menu of the other screens. A tile whose
 * content was never downloaded downloads it.
 */
public class ChristmasActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public AppPrefs prefs;
    public IptvStore store;
    public ProgressDialog progressDialog;
    /** The count labels: series, movies and live TV counts, as ChristmasStatsTask fills them. */
    public TextView playlistText, moviesText, seriesText;
    /**
     * clockText is rewritten by onDelayFinished, first from onCreate and then once a minute.
     */
    public TextView tvDateText, moviesDateText, seriesDateText, clockText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    /** One main-thread handler and one count per section, for its progress loop. */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * Each count is reset to 0 just before its section's first ChristmasProgressRunnable is
     * posted.
     */
    public int tvProgressCount = 0, moviesProgressCount = 0, seriesProgressCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_christmas;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        prefs = new AppPrefs(this, 18);
        store = new IptvStore(this, 6);
        progressDialog = new ProgressDialog(this, true);

        playlistText = findViewById(R.id.tv_count_series);
        moviesText = findViewById(R.id.tv_count_movies);
        seriesText = findViewById(R.id.tv_count_live);
        tvDateText = findViewById(R.id.tv_date_live);
        moviesDateText = findViewById(R.id.tv_date_movies);
        seriesDateText = findViewById(R.id.tv_date_series);
        tvDateIcon = findViewById(R.id.iv_date_live);
        moviesDateIcon = findViewById(R.id.iv_date_movies);
        seriesDateIcon = findViewById(R.id.iv_date_series);
        tvProgress = findViewById(R.id.pb_live);
        moviesProgress = findViewById(R.id.pb_movies);
        seriesProgress = findViewById(R.id.pb_series);
        clockText = findViewById(R.id.tv_clock);

        // A view's position in this array is the index ChristmasClickListener receives, so
        // inserting or reordering ids changes which action each button runs.
        int[] ids = {R.id.card_series, R.id.btn_categories, R.id.btn_multi_screen, R.id.btn_notifications,
                R.id.btn_refresh_live, R.id.btn_refresh_movies, R.id.btn_refresh_series, R.id.btn_catch_up,
                R.id.btn_radio, R.id.btn_downloads, R.id.btn_profile, R.id.btn_logout, R.id.btn_settings,
                R.id.card_live, R.id.card_movies};
        // Each id must exist in activity_christmas, because findViewById returning null would make
        // setOnClickListener throw here.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new ChristmasClickListener(this, i));
        }
        // Long presses on the tiles pass 0, 1 and 2 for live, movies and series to
        // ChristmasDateLongClickListener.
        findViewById(R.id.card_live).setOnLongClickListener(new ChristmasDateLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new ChristmasDateLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new ChristmasDateLongClickListener(this, 2));

        // Each of these three calls also starts its own ChristmasStatsTask, so three count reloads
        // begin here.
        updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);
        // The clock is filled at once, instead of staying blank until the first minute passes.
        onDelayFinished();

        // When online, the stored URL and a form built from the stored username and password go to
        // LoginTask, and ChristmasLoginCallback gets the result.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new ChristmasLoginCallback(this, 0), prefs.getServerUrl(),
                    AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }
        // A section that a background update changed runs its bar to the end.
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            // The shared flag is cleared before the loop starts, so the loop runs once per change
            // and not on every rebuild.
            AppConfig.liveDataChanged = "0";
            // Live uses layoutProvider as its loading view, the same view updateDateView shows or
            // hides for "date_tv".
            startProgress(tvProgress, R.id.layoutProvider);
            tvProgressCount = 0;
            // The first step runs after 10 ms on tvHandler; ChristmasProgressRunnable takes 2, 3
            // or 4 here for live, movies and series.
            tvHandler.postDelayed(new ChristmasProgressRunnable(this, 2), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            AppConfig.movieDataChanged = "0";
            startProgress(moviesProgress, R.id.tvLastUpdateMovies);
            moviesProgressCount = 0;
            moviesHandler.postDelayed(new ChristmasProgressRunnable(this, 3), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            AppConfig.seriesDataChanged = "0";
            startProgress(seriesProgress, R.id.tvLastUpdateSeries);
            seriesProgressCount = 0;
            seriesHandler.postDelayed(new ChristmasProgressRunnable(this, 4), 10);
        }

        // ChristmasDelayedRunnable with 1 runs once, 600 ms after creation, on a separate
        // main-thread handler rather than tvHandler.
        new Handler(Looper.getMainLooper()).postDelayed(new ChristmasDelayedRunnable(this, 1), 600);
        // Passing this activity ties the back callback to its lifecycle, so it is dropped when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 23));
        findViewById(R.id.card_live).requestFocus();
    }

    private void startProgress(ProgressBar bar, int loadingView) {
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        findViewById(loadingView).setVisibility(View.VISIBLE);
    }

    /** Shows the time and date, and asks for it again in a minute. */
    public void onDelayFinished() {
        // The pattern gives a 24-hour time, two spaces, then the short weekday, day and short
        // month; plain SimpleDateFormat takes those names from the default locale.
        clockText.setText(new SimpleDateFormat("HH:mm  EEE, d MMM").format(new Date()));
        // The next tick goes on tvHandler, so removing that handler's callbacks is what ends the
        // clock loop.
        tvHandler.postDelayed(new ChristmasDelayedRunnable(this, 0), 60_000);
    }

    @Override
    public void onResume() {
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = false;
            updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);
        }
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending runnable and message on tvHandler, so neither the
        // clock nor a live progress step runs after destruction.
        tvHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Shows whether a section's content is downloaded ({@code isEmpty} false: the calendar icon
     * and how long ago) or not; {@code showLoading} also shows or hides the section's loading
     * views. The counts are then read again.
     */
    public void updateDateView(Boolean isEmpty, String key, Boolean showLoading) {
        // A null isEmpty counts as false here, so the section is painted as downloaded.
        boolean empty = Boolean.TRUE.equals(isEmpty);
        int icon = empty ? R.drawable.ic_calendar_x : R.drawable.ic_calendar_plus;
        // A downloaded section shows archive_is_being followed by appendTimeSpan's span for that
        // key; an empty one shows no text.
        String text = empty ? "" : DialogStyler.appendTimeSpan(prefs, key, new StringBuilder(getString(R.string.archive_is_being)));
        int visibility = empty ? View.VISIBLE : View.GONE;
        boolean show = Boolean.TRUE.equals(showLoading);
        switch (key) {
            case "date_tv":
                tvDateIcon.setImageResource(icon);
                tvDateText.setText(text);
                if (show) {
                    // Live has two loading views, and both follow the same visibility: VISIBLE
                    // with no date, GONE once downloaded.
                    findViewById(R.id.layoutProvider).setVisibility(visibility);
                    findViewById(R.id.layoutProviderLogin).setVisibility(visibility);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(icon);
                moviesDateText.setText(text);
                if (show) findViewById(R.id.tvLastUpdateMovies).setVisibility(visibility);
                break;
            case "date_series":
                seriesDateIcon.setImageResource(icon);
                seriesDateText.setText(text);
                if (show) findViewById(R.id.tvLastUpdateSeries).setVisibility(visibility);
                break;
        }
        // The counts are reloaded after every status paint, whatever the key, so a caller that
        // paints three sections starts three tasks.
        new ChristmasStatsTask(this, 0).execute();
    }

    /**
     * Each load checks the network, then runs StreamTask with its own index (0 live, 1 movies, 2
     * series) and a callback holding this activity.
     */
    public void loadTv() {
        if (canLoad(tvProgress)) {
            new StreamTask(this, new ChristmasSyncCallback(this, 0), 0).execute();
        }
    }

    public void loadMovies() {
        if (canLoad(moviesProgress)) {
            new StreamTask(this, new ChristmasLoginCallback(this, 1), 1).execute();
        }
    }

    public void loadSeries() {
        if (canLoad(seriesProgress)) {
            new StreamTask(this, new ChristmasSyncCallback(this, 1), 2).execute();
        }
    }

    /** Offline, hides the section's bar and says so; online, a load may start. */
    private boolean canLoad(ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        // The bar is hidden even though nothing started, which clears any bar still showing from
        // before.
        bar.setVisibility(View.GONE);
        Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        return false;
    }

    /** True when live TV is downloaded; otherwise opens the dialog that offers it, and false. */
    public boolean isDownloaded() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        // With no live date, ChristmasCallback with 1 gets the dialog's outcome, and the caller is
        // told false so it does not go on.
        AppDialogs.showOptionDialog(this, new ChristmasCallback(this, 1));
        return false;
    }
}
