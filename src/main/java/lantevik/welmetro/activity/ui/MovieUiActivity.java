/*
 * Runs the Movie UI home screen. Each tile opens its section when its stored date is set and
 * downloads it otherwise; a long press always downloads. Unlike the other themes, a section
 * flagged in AppConfig as changed by a background update gets its date written through
 * setCurrentDate before the statuses are painted, and no progress loop runs. When online, the
 * login runs again. Each load goes through StreamTask with a per-section index and a MovieUi
 * callback that holds this activity.
 */
package lantevik.welmetro.activity.ui;

import android.content.Intent;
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
import app.iptv.task.LoginTask;
import app.iptv.task.StreamTask;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.welmetro.handlers.MovieUiAuthCallback;
import app.welmetro.handlers.MovieUiTaskCallback;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;

/**
 * The Movie UI home theme: three tiles for live TV, movies and series with their download dates
 * and progress bars, and entries for settings and profile. A tile whose content was never
 * downloaded downloads it; a long press downloads it again.
 */
public class MovieUiActivity extends BaseActivity {

    /**
     * Holds the server URL, the credentials and the three section dates; an empty date marks a
     * section as not downloaded.
     */
    public AppPrefs prefs;
    public ProgressDialog progressDialog;
    public TextView tvDateText, moviesDateText, seriesDateText;
    public ImageView tvDateIcon, moviesDateIcon, seriesDateIcon;
    public ProgressBar tvProgress, moviesProgress, seriesProgress;
    /** One main-thread handler and one count per section, for its progress loop. */
    public final Handler tvHandler = new Handler(Looper.getMainLooper());
    public final Handler moviesHandler = new Handler(Looper.getMainLooper());
    public final Handler seriesHandler = new Handler(Looper.getMainLooper());
    /**
     * One count per section, next to its handler and bar; none of the methods here read or change
     * them.
     */
    public int tvProgressCount = 0, moviesProgressCount = 0, seriesProgressCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_ui;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        prefs = new AppPrefs(this, 18);
        progressDialog = new ProgressDialog(this, true);

        tvDateText = findViewById(R.id.tv_date_live);
        moviesDateText = findViewById(R.id.tv_date_movies);
        seriesDateText = findViewById(R.id.tv_date_series);
        tvDateIcon = findViewById(R.id.iv_date_live);
        moviesDateIcon = findViewById(R.id.iv_date_movies);
        seriesDateIcon = findViewById(R.id.iv_date_series);
        tvProgress = findViewById(R.id.pb_live);
        moviesProgress = findViewById(R.id.pb_movies);
        seriesProgress = findViewById(R.id.pb_series);

        // The date is read at tap time, so a download that finished since onCreate makes the tap
        // open the section instead of loading again.
        findViewById(R.id.card_live).setOnClickListener(v -> {
            if (prefs.getDate("date_tv").isEmpty()) loadTv();
            else startActivity(new Intent(this, LiveTvActivity.class).putExtra("pageType", "online"));
        });
        findViewById(R.id.card_movies).setOnClickListener(v -> {
            if (prefs.getDate("date_movies").isEmpty()) loadMovies();
            else startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "online"));
        });
        // Series opens without the "pageType" extra that the live and movie tiles pass.
        findViewById(R.id.card_series).setOnClickListener(v -> {
            if (prefs.getDate("date_series").isEmpty()) loadSeries();
            else startActivity(new Intent(this, SeriesActivity.class));
        });
        // Returning true consumes the long press, so the tile's click does not also fire.
        findViewById(R.id.card_live).setOnLongClickListener(v -> {
            loadTv();
            return true;
        });
        findViewById(R.id.card_movies).setOnLongClickListener(v -> {
            loadMovies();
            return true;
        });
        findViewById(R.id.card_series).setOnLongClickListener(v -> {
            loadSeries();
            return true;
        });
        findViewById(R.id.btn_settings).setOnClickListener(v -> startActivity(new Intent(this, SettingActivity.class)));
        findViewById(R.id.btn_profile).setOnClickListener(v -> startActivity(new Intent(this, ProfileActivity.class)));

        // A section that a background update changed counts as downloaded now.
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            // The shared flag is cleared first, so the date is written once per change and not
            // again on a rebuild.
            AppConfig.liveDataChanged = "0";
            // The write must come before the updateDateView calls below, which read the dates, so
            // the flagged section is painted as downloaded with a fresh span.
            prefs.setCurrentDate("date_tv");
        }
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            AppConfig.movieDataChanged = "0";
            prefs.setCurrentDate("date_movies");
        }
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            AppConfig.seriesDataChanged = "0";
            prefs.setCurrentDate("date_series");
        }
        // Painted after the flag handling, so a status reflects any date just written.
        updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);

        // When online, LoginTask gets the stored URL and a form built from the stored username and
        // password; MovieUiAuthCallback with 0 handles the reply.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new MovieUiAuthCallback(this, 0), prefs.getServerUrl(),
                    AppUtils.buildLoginForm(prefs.getUsername(), prefs.getPassword())).execute();
        }
        // Tied to this activity's lifecycle, so the dispatcher drops the callback when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 28));
        // Focus starts on the live tile, so key navigation begins there.
        findViewById(R.id.card_live).requestFocus();
    }

    /** Shows a section's bar from 0 and its loading view. */
    public void showProgress(ProgressBar bar, int loadingView) {
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        findViewById(loadingView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // When the shared refreshDates flag is set, the three statuses are repainted from storage
        // and the flag is cleared, so the repaint happens once per request.
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = false;
            updateDateView(prefs.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDateView(prefs.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDateView(prefs.getDate("date_series").isEmpty(), "date_series", true);
        }
        // The flag is cleared before recreate(), which calls onResume again on the new instance;
        // if it were left set, the activity would recreate itself in a loop.
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Shows whether a section's content is downloaded ({@code isEmpty} false: the calendar icon
     * and how long ago) or not; {@code showLoading} also shows or hides its loading view.
     */
    public void updateDateView(Boolean isEmpty, String key, Boolean showLoading) {
        // Boolean.TRUE.equals turns null into false, so a null isEmpty paints the section as
        // downloaded.
        boolean empty = Boolean.TRUE.equals(isEmpty);
        int icon = empty ? R.drawable.ic_calendar_x : R.drawable.ic_calendar_plus;
        // A downloaded section shows archive_is_being followed by appendTimeSpan's span for that
        // key; an empty one shows no text.
        String text = empty ? "" : DialogStyler.appendTimeSpan(prefs, key, new StringBuilder(getString(R.string.archive_is_being)));
        // For example, isEmpty true gives VISIBLE, so the loading view shows; false gives GONE.
        int visibility = empty ? View.VISIBLE : View.GONE;
        boolean show = Boolean.TRUE.equals(showLoading);
        // Each section has one loading view; a key other than the three known ones changes
        // nothing.
        switch (key) {
            case "date_tv":
                tvDateIcon.setImageResource(icon);
                tvDateText.setText(text);
                if (show) findViewById(R.id.ll_live_loading).setVisibility(visibility);
                break;
            case "date_movies":
                moviesDateIcon.setImageResource(icon);
                moviesDateText.setText(text);
                if (show) findViewById(R.id.ll_movies_loading).setVisibility(visibility);
                break;
            case "date_series":
                seriesDateIcon.setImageResource(icon);
                seriesDateText.setText(text);
                if (show) findViewById(R.id.ll_series_loading).setVisibility(visibility);
                break;
        }
    }

    /**
     * Each load checks the network, then runs StreamTask with its own index (0 live, 1 movies, 2
     * series) and a callback holding this activity.
     */
    public void loadTv() {
        if (canLoad(tvProgress)) {
            new StreamTask(this, new MovieUiTaskCallback(this, 0), 0).execute();
        }
    }

    public void loadMovies() {
        if (canLoad(moviesProgress)) {
            new StreamTask(this, new MovieUiAuthCallback(this, 1), 1).execute();
        }
    }

    public void loadSeries() {
        if (canLoad(seriesProgress)) {
            new StreamTask(this, new MovieUiTaskCallback(this, 1), 2).execute();
        }
    }

    /** Offline, hides the section's bar and says so; online, a load may start. */
    private boolean canLoad(ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        // The bar is hidden even when nothing started, so a bar still visible from an earlier load
        // disappears.
        bar.setVisibility(View.GONE);
        Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        return false;
    }
}
