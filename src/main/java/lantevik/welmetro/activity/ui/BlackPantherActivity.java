/*
 * Runs the Black Panther home screen. Each of the live TV, movies and series tiles opens its own
 * screen when its stored date under "date_tv", "date_movies" or "date_series" is set, and starts a
 * StreamTask download when that date is empty. onCreate wires the tiles and paints each status
 * from AppPrefs. When online it logs in again through LoginTask. It also starts a progress loop
 * for each section whose shared AppConfig flag marks a background change. The per-section handlers
 * and counts are public, so the runnables and callbacks that receive this activity can drive them.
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
import app.tasks.SwitchRunnable;
import app.util.AppUtils;
import app.welmetro.handlers.BlackPantherAuthCallback;
import app.welmetro.handlers.BlackPantherProgressRunnable;
import app.welmetro.handlers.BlackPantherTaskCallback;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;

/**
 * The Black Panther home theme: three tiles for live TV, movies and series with their download
 * status and progress bars, and entries for settings and profile. A tile whose content was never
 * downloaded downloads it; a long press downloads it again.
 */
public class BlackPantherActivity extends BaseActivity {

    public static final int initialCount = 0;

    /**
     * Holds the server URL, the credentials and the three section dates; an empty date is what
     * every check here treats as "not downloaded".
     */
    public AppPrefs sharedPref;
    public ProgressDialog progressDialog;
    public TextView liveStatus, movieStatus, serieStatus;
    public ImageView liveIcon, movieIcon, serieIcon;
    public ProgressBar pbLive, pbMovie, pbSerie;
    /** One main-thread handler and one count per section, for its progress loop. */
    public final Handler handlerLive = new Handler(Looper.getMainLooper());
    public final Handler handlerMovie = new Handler(Looper.getMainLooper());
    public final Handler handlerSerie = new Handler(Looper.getMainLooper());
    /**
     * Each count is reset to 0 just before its first runnable is posted, so every progress loop
     * starts from an empty bar.
     */
    public int progressLive = 0, progressMovie = 0, progressSerie = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_black_panther;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The preferences must exist before the listeners and status calls below, because all of
        // them read the dates through sharedPref.
        sharedPref = new AppPrefs(this, 18);
        progressDialog = new ProgressDialog(this, true);

        liveStatus = findViewById(R.id.tv_date_live);
        movieStatus = findViewById(R.id.tv_date_movies);
        serieStatus = findViewById(R.id.tv_date_series);
        liveIcon = findViewById(R.id.iv_date_live);
        movieIcon = findViewById(R.id.iv_date_movies);
        serieIcon = findViewById(R.id.iv_date_series);
        pbLive = findViewById(R.id.pb_live);
        pbMovie = findViewById(R.id.pb_movies);
        pbSerie = findViewById(R.id.pb_series);

        // The date is read at tap time, not at creation, so a download finished since onCreate
        // makes the next tap open the section instead of downloading again.
        findViewById(R.id.card_live).setOnClickListener(v -> {
            if (sharedPref.getDate("date_tv").isEmpty()) loadLive();
            else startActivity(new Intent(this, LiveTvActivity.class).putExtra("pageType", "online"));
        });
        findViewById(R.id.card_movies).setOnClickListener(v -> {
            if (sharedPref.getDate("date_movies").isEmpty()) loadMovies();
            else startActivity(new Intent(this, MovieActivity.class).putExtra("pageType", "online"));
        });
        // Series opens without the "pageType" extra that the live and movie tiles pass.
        findViewById(R.id.card_series).setOnClickListener(v -> {
            if (sharedPref.getDate("date_series").isEmpty()) loadSeries();
            else startActivity(new Intent(this, SeriesActivity.class));
        });
        // Returning true consumes the long press, so the tile's normal click does not also fire
        // and open or load the section a second time.
        findViewById(R.id.card_live).setOnLongClickListener(v -> {
            loadLive();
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

        // The statuses are painted from stored dates before any network work, so the screen shows
        // the last known state even offline.
        updateDownloadStatus(sharedPref.getDate("date_tv").isEmpty(), "date_tv", true);
        updateDownloadStatus(sharedPref.getDate("date_movies").isEmpty(), "date_movies", true);
        updateDownloadStatus(sharedPref.getDate("date_series").isEmpty(), "date_series", true);

        // With no connection, no login is tried; when online, the stored URL and a form built from
        // the stored username and password go to LoginTask, and BlackPantherAuthCallback gets the
        // result.
        if (NetworkUtils.isConnected(this)) {
            new LoginTask(new BlackPantherAuthCallback(this, 0), sharedPref.getServerUrl(),
                    AppUtils.buildLoginForm(sharedPref.getUsername(), sharedPref.getPassword())).execute();
        }
        // A section that a background update changed runs its bar to the end.
        if (DialogStyler.equalsBoolean(AppConfig.liveDataChanged, "1", true)) {
            // The static flag is cleared before the bar starts, so the loop runs once per change
            // and not again when this screen is rebuilt.
            AppConfig.liveDataChanged = "0";
            startProgress(pbLive, R.id.scan_live);
            progressLive = 0;
            // The first step runs 10 ms later on the live handler; the same handler and
            // progressLive are what the runnable keeps using.
            handlerLive.postDelayed(new BlackPantherProgressRunnable(this, 1), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.movieDataChanged, "1", true)) {
            AppConfig.movieDataChanged = "0";
            startProgress(pbMovie, R.id.scan_movies);
            progressMovie = 0;
            handlerMovie.postDelayed(new BlackPantherProgressRunnable(this, 2), 10);
        }
        if (DialogStyler.equalsBoolean(AppConfig.seriesDataChanged, "1", true)) {
            AppConfig.seriesDataChanged = "0";
            startProgress(pbSerie, R.id.scan_series);
            progressSerie = 0;
            handlerSerie.postDelayed(new BlackPantherProgressRunnable(this, 3), 10);
        }

        // SwitchRunnable runs once, 600 ms after creation, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 26), 600);
        // Passing this activity ties the callback to its lifecycle, so the dispatcher drops it
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 27));
        // Focus starts on the live tile, so key navigation begins from the first tile.
        findViewById(R.id.card_live).requestFocus();
    }

    /**
     * The caller must also reset the section's count; this method touches only the bar and the
     * loading view.
     */
    private void startProgress(ProgressBar bar, int loadingView) {
        bar.setProgress(0);
        bar.setVisibility(View.VISIBLE);
        findViewById(loadingView).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        // refreshDates is a shared static flag: when it is set, the three statuses are painted
        // again from storage, and it is cleared so this happens once per request.
        if (Boolean.TRUE.equals(AppConfig.refreshDates)) {
            AppConfig.refreshDates = false;
            updateDownloadStatus(sharedPref.getDate("date_tv").isEmpty(), "date_tv", true);
            updateDownloadStatus(sharedPref.getDate("date_movies").isEmpty(), "date_movies", true);
            updateDownloadStatus(sharedPref.getDate("date_series").isEmpty(), "date_series", true);
        }
        // The flag is cleared before recreate(), which runs onCreate and onResume again; if it
        // were left set, every new instance would recreate itself in a loop.
        if (Boolean.TRUE.equals(AppConfig.recreated)) {
            AppConfig.recreated = false;
            recreate();
        }
        super.onResume();
    }

    /**
     * Shows whether a section's content is downloaded ({@code isEmpty} false: the done icon and
     * how long ago) or not; {@code showLoading} also shows or hides the section's loading views.
     */
    public void updateDownloadStatus(Boolean isEmpty, String key, Boolean showLoading) {
        // Boolean.TRUE.equals turns a null argument into false, so a null isEmpty paints the
        // section as downloaded.
        boolean empty = Boolean.TRUE.equals(isEmpty);
        int icon = empty ? R.drawable.ic_download : R.drawable.ic_cloud_done;
        // For a downloaded section the text is the archive_is_being string with
        // DialogStyler.appendTimeSpan's span for that key appended; an empty section shows no
        // text.
        String text = empty ? "" : DialogStyler.appendTimeSpan(sharedPref, key, new StringBuilder(getString(R.string.archive_is_being)));
        // The loading view shows only when nothing is downloaded: isEmpty true gives VISIBLE,
        // false gives GONE.
        int visibility = empty ? View.VISIBLE : View.GONE;
        boolean show = Boolean.TRUE.equals(showLoading);
        // A key other than the three known ones changes nothing.
        switch (key) {
            case "date_tv":
                liveIcon.setImageResource(icon);
                liveStatus.setText(text);
                if (show) findViewById(R.id.scan_live).setVisibility(visibility);
                break;
            case "date_movies":
                movieIcon.setImageResource(icon);
                movieStatus.setText(text);
                if (show) findViewById(R.id.scan_movies).setVisibility(visibility);
                break;
            case "date_series":
                serieIcon.setImageResource(icon);
                serieStatus.setText(text);
                if (show) findViewById(R.id.scan_series).setVisibility(visibility);
                break;
        }
    }

    /**
     * Each load checks the network first, then runs a StreamTask with this activity, a callback
     * holding this activity, and its own index: 0 here, 1 for movies, 2 for series.
     */
    public void loadLive() {
        if (canLoad(pbLive)) {
            new StreamTask(this, new BlackPantherTaskCallback(this, 0), 0).execute();
        }
    }

    public void loadMovies() {
        if (canLoad(pbMovie)) {
            new StreamTask(this, new BlackPantherAuthCallback(this, 1), 1).execute();
        }
    }

    public void loadSeries() {
        if (canLoad(pbSerie)) {
            new StreamTask(this, new BlackPantherTaskCallback(this, 1), 2).execute();
        }
    }

    /** Offline, hides the section's bar and says so; online, a load may start. */
    private boolean canLoad(ProgressBar bar) {
        if (NetworkUtils.isConnected(this)) {
            return true;
        }
        // The bar is hidden even though no load started, so a bar left visible by an earlier run
        // disappears too.
        bar.setVisibility(View.GONE);
        Toasty.makeText(this, true, getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT);
        return false;
    }
}
