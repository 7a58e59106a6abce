/*
 * Runs the One UI home screen: tiles with counts, download dates and progress bars, plus fifteen
 * views whose clicks go to OneUiNavClickListener by index. onCreate binds the views and paints
 * each section from its stored date; every paint also starts a ChristmasStatsTask to reload the
 * counts. When online it logs in again. For each section flagged in AppConfig as changed in the
 * background, it runs a OneUiProgressTask loop on that section's handler. Downloads go through
 * StreamTask with a per-section index. hasTvDate is the gate that makes actions needing live TV
 * offer the download first.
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

import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import app.iptv.task.StreamTask;
import app.prefs.AppPrefs;
import app.tasks.SwitchRunnable;
import app.util.AppUtils;
import app.welmetro.handlers.ChristmasStatsTask;
import app.welmetro.handlers.OneUiLoadCallback;
import app.welmetro.handlers.OneUiNavClickListener;
import app.welmetro.handlers.OneUiNavLongClickListener;
import app.welmetro.handlers.OneUiProgressTask;
import app.welmetro.handlers.OneUiResponseCallback;
import app.welmetro.handlers.OneUiSessionCallback;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

/**
 * The default home theme ("One UI"): three tiles for live TV, movies and series, each with its
 * content count, the date of its last download and a progress bar while it downloads, and a row
 * of entries for the other screens. A tile whose content was never downloaded downloads it.
 */
public class OneUIActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    /**
     * Holds the server URL, the credentials and the three section dates; an empty date marks a
     * section as not downloaded.
     */
    public AppPrefs prefs;
    public IptvStore store;
    public ProgressDialog progressDialog;
    /** The count labels: series, movies and live TV counts, as ChristmasStatsTask fills them. */
    public TextView playlistText, moviesText, seriesText;
    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public ProgressBar progressTv, progressMovies, progressSeries;
    /** One main-thread handler and one count per section, for its progress loop. */
    public final Handler handlerTv = new Handler(Looper.getMainLooper());
    public final Handler handlerMovies = new Handler(Looper.getMainLooper());
    public final Handler handlerSeries = new Handler(Looper.getMainLooper());
    /**
     * Each count is reset to 0 just before its section's first OneUiProgressTask is posted, so
     * every loop starts from an empty bar.
     */
    public int tvProgress = 0, moviesProgress = 0, seriesProgress = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_one_ui;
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
        progressTv = findViewById(R.id.pb_live);
        progressMovies = findViewById(R.id.pb_movies);
        progressSeries = findViewById(R.id.pb_series);

        // The listener receives each view's position in this array. This order differs from the
        // Christmas screen's (refresh_live is 3 here), so the same index means a different button
        // there.
        int[] ids = {R.id.card_series, R.id.btn_categories, R.id.btn_multi_screen, R.id.btn_refresh_live,
                R.id.btn_refresh_movies, R.id.btn_notifications, R.id.btn_refresh_series, R.id.btn_catch_up,
                R.id.btn_radio, R.id.btn_downloads, R.id.btn_profile, R.id.btn_logout, R.id.btn_settings,
                R.id.card_live, R.id.card_movies};
        // Every id must exist in activity_one_ui, because findViewById returning null would make
        // setOnClickListener throw.
        for (int i = 0; i < ids.length; i++) {
            findViewById(ids[i]).setOnClickListener(new OneUiNavClickListener(this, i));
        }
        // The tiles' long presses pass 0, 1 and 2 for live, movies and series.
        findViewById(R.id.card_live).setOnLongClickListener(new OneUiNavLongClickListener(this, 0));
        findViewById(R.id.card_movies).setOnLongClickListener(new OneUiNavLongClickListener(this, 1));
        findViewById(R.id.card_series).setOnLongClickListener(new OneUiNavLongClickListener(this, 2));

        // Each of these calls also starts a ChristmasStatsTask, so three count reloads begin here.
        updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);

        // The account is read again from the panel, with the stored credentials, when online.
        if (NetworkUtils.isConnected(this)) {
            // OneUiLoadCallback with 0 gets the login result; the same class with 1 handles the
            // movie load further down.
            new LoginTask(new OneUiLoadCallback(this, 0), prefs.getServerUrl(),
                    AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }
        // A section that a background update changed runs its bar to the end.
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            // The shared flag is cleared before the bar starts, so the loop runs once per change
            // and not on each rebuild.
            AppConfig.liveDataChanged = "0";
            // Live uses select_category_one as its loading view, one of the two views
            // updateDateView toggles for "date_tv".
            startProgress(progressTv, R.id.select_category_one);
            tvProgress = 0;
            // The first step runs after 10 ms on handlerTv; OneUiProgressTask takes 2, 3 or 4 here
            // for live, movies and series.
            handlerTv.postDelayed(new OneUiProgressTask(this, 2), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            AppConfig.movieDataChanged = "0";
            startProgress(progressMovies, R.id.view_card_progress_layout_movies);
            moviesProgress = 0;
            handlerMovies.postDelayed(new OneUiProgressTask(this, 3), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            AppConfig.seriesDataChanged = "0";
            startProgress(progressSeries, R.id.view_card_progress_layout_series);
            seriesProgress = 0;
            handlerSeries.postDelayed(new OneUiProgressTask(this, 4), 10);
        }

        // The ad dialog (SwitchRunnable's default kind) comes 600 ms after the screen.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 29), 600);
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 22));
        // Focus starts on the live tile, so key navigation begins from the first tile.
        findViewById(R.id.card_live).requestFocus();
    }

    /**
     * The caller must reset the matching count as well; this method touches only the bar and the
     * loading view.
     */
    private void startProgress(ProgressBar bar, int loadingView) {
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        findViewById(loadingView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // When refreshDates is set, the three statuses and the counts are refreshed, and the flag
        // is cleared so this happens once per request.
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = false;
            updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);
        }
        // The flag is cleared before recreate(), whose new instance runs onResume again; if it
        // were left set, the activity would recreate itself forever.
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Shows whether a section's content is downloaded ({@code isEmpty} false: the history icon
     * and how long ago) or not (the download icon, no text); {@code isMain} also shows or hides
     * the section's loading views. The counts are then read again.
     */
    public void updateDateView(Boolean isEmpty, String key, Boolean isMain) {
        // Boolean.TRUE.equals treats a null isEmpty as false, so the section is painted as
        // downloaded.
        boolean empty = Boolean.TRUE.equals(isEmpty);
        int icon = empty ? R.drawable.ic_download : R.drawable.round_history_dark_24;
        // A downloaded section shows archive_is_being followed by appendTimeSpan's span for that
        // key.
        String text = empty ? "" : DialogStyler.appendTimeSpan(prefs, key, new StringBuilder(getString(R.string.archive_is_being)));
        // For example, isEmpty true gives VISIBLE, so the loading views show; false gives GONE.
        int visibility = empty ? View.VISIBLE : View.GONE;
        switch (key) {
            case "date_tv":
                tvDateIcon.setImageResource(icon);
                tvDateText.setText(text);
                // A null isMain counts as false, which updates only the icon and text and leaves
                // the loading views as they were.
                if (Boolean.TRUE.equals(isMain)) {
                    findViewById(R.id.select_category_one).setVisibility(visibility);
                    findViewById(R.id.select_category_two).setVisibility(visibility);
                }
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(icon);
                moviesDateText.setText(text);
                if (Boolean.TRUE.equals(isMain)) {
                    findViewById(R.id.view_card_progress_layout_movies).setVisibility(visibility);
                }
                break;
            case "date_series":
                seriesDateIcon.setImageResource(icon);
                seriesDateText.setText(text);
                if (Boolean.TRUE.equals(isMain)) {
                    findViewById(R.id.view_card_progress_layout_series).setVisibility(visibility);
                }
                break;
        }
        // The counts reload after every status paint, whatever the key, even one that matches none
        // of the cases.
        new ChristmasStatsTask(this, 2).execute();
    }

    /**
     * Each load checks the network, then runs StreamTask with its own index (0 live, 1 movies, 2
     * series) and a callback holding this activity.
     */
    public void loadTvInfo() {
        if (canLoad(progressTv)) {
            new StreamTask(this, new OneUiResponseCallback(this, 0), 0).execute();
        }
    }

    public void loadMoviesInfo() {
        if (canLoad(progressMovies)) {
            new StreamTask(this, new OneUiLoadCallback(this, 1), 1).execute();
        }
    }

    public void loadSeriesInfo() {
        if (canLoad(progressSeries)) {
            new StreamTask(this, new OneUiResponseCallback(this, 1), 2).execute();
        }
    }

    /** Offline, hides the section's bar and says so; online, a load may start. */
    private boolean canLoad(ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        // The bar is hidden even though no load started, clearing one left visible from before.
        bar.setVisibility(View.GONE);
        Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        return false;
    }

    /** True when live TV is downloaded; otherwise opens the dialog that offers it, and false. */
    public boolean hasTvDate() {
        if (!prefs.getDate("date_tv").isEmpty()) {
            return true;
        }
        // With no live date, OneUiSessionCallback with 1 gets the dialog's outcome, and false
        // tells the caller not to go on.
        AppDialogs.showOptionDialog(this, new OneUiSessionCallback(this, 1));
        return false;
    }
}
