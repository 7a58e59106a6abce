/*
 * Shows one series in two passes: onCreate fills the header from the intent extras at once, and
 * loadDetails then fetches the panel's answer in the background and hands it to showDetails.
 * showDetails records the series as recent, fills the text, builds the season list and opens the
 * first season; loadEpisodes turns that season's JSON array into episode rows. The season and
 * episode adapters hold the very lists this class changes, so each change ends with
 * notifyDataSetChanged.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

import app.adapter.ChannelListAdapter;
import app.adapter.SelectAdapter;
import app.lifecycle.WindowUtils;
import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import app.util.BaseAsyncTask;
import app.welmetro.listeners.DetailsSeriesClickListener;
import app.welmetro.listeners.EpisodeSelectListener;

import lantevik.welmetro.R;

import model.CategoryItem;
import model.EpisodeItem;
import model.SeriesItem;

/**
 * A series' details (from the panel's get_series_info), its seasons and the episodes of the
 * chosen season. Started with "series_id", "series_name", "series_rating" and "series_cover".
 */
public class DetailsSeriesActivity extends BaseActivity {

    public static int staticFlag = 0;

    /**
     * seasonId is the key, in episodes, of the season on show; youtubeId stays null until the
     * panel sends info.
     */
    public String seriesId, seriesName, seriesRating, seriesCover, youtubeId, seasonId;
    public StreamDatabase dbHelper;
    public AppPrefs prefs;
    public ImageView bookmarkIcon;
    public ProgressBar progressBar;
    public RecyclerView seasonList, episodeRecycler;
    public final ArrayList<CategoryItem> seasons = new ArrayList<>();
    /**
     * Both lists are handed to adapters in onCreate and changed in place afterwards, never
     * replaced.
     */
    public final ArrayList<EpisodeItem> episodeList = new ArrayList<>();
    /** The series' episodes by season number, as the panel sent them. */
    public JSONObject episodes = new JSONObject();

    @Override
    public int getLayoutId() {
        return R.layout.activity_details_series;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupWindow(this);
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));

        seriesId = getIntent().getStringExtra("series_id");
        seriesName = getIntent().getStringExtra("series_name");
        seriesRating = getIntent().getStringExtra("series_rating");
        seriesCover = getIntent().getStringExtra("series_cover");
        dbHelper = new StreamDatabase(this);
        prefs = new AppPrefs(this, 18);

        ((TextView) findViewById(R.id.tv_title)).setText(seriesName);
        ((TextView) findViewById(R.id.tv_rating)).setText(seriesRating);
        // A null or empty cover skips Picasso and leaves the layout's own image.
        if (seriesCover != null && !seriesCover.isEmpty()) {
            Picasso.get().load(seriesCover).into((ImageView) findViewById(R.id.iv_cover));
        }
        bookmarkIcon = findViewById(R.id.iv_bookmark);
        // The bookmark shows filled when the series is already in fav_series, and as an outline
        // otherwise.
        bookmarkIcon.setImageResource(dbHelper.hasSeries("fav_series", seriesId)
                ? R.drawable.baseline_bookmark_white_24 : R.drawable.baseline_bookmark_border_white_24);
        // One listener class serves the three buttons: kind 0 the bookmark, 1 the trailer, 2 back.
        bookmarkIcon.setOnClickListener(new DetailsSeriesClickListener(this, 0));
        findViewById(R.id.btn_trailer).setOnClickListener(new DetailsSeriesClickListener(this, 1));
        findViewById(R.id.btn_back).setOnClickListener(new DetailsSeriesClickListener(this, 2));
        // On TV boxes the remote's back key, handled in onKeyDown, takes the place of the back
        // button.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }

        progressBar = findViewById(R.id.pb_details);
        seasonList = findViewById(R.id.rv_seasons);
        // Seasons run side by side; the episodes below run top to bottom.
        seasonList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seasonList.setAdapter(new ChannelListAdapter(this, seasons, new EpisodeSelectListener(this)));
        episodeRecycler = findViewById(R.id.rv_episodes);
        episodeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        episodeRecycler.setAdapter(new SelectAdapter(episodeList, new EpisodeSelectListener(this), 2));
        // Runs only after both adapters are set, since showDetails and loadEpisodes notify them.
        loadDetails();
    }

    /** Fetches the series' details, seasons and episodes from the panel, then shows them. */
    public void loadDetails() {
        new BaseAsyncTask() {
            // Stays null when the request or the parsing fails; onPostExecute decides by it, not
            // by the status.
            JSONObject result;

            @Override
            public void onPreExecute() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public String doInBackground() {
                try {
                    // The body is parsed here, so a reply that is not a JSON object also ends in
                    // the catch.
                    result = new JSONObject(AppUtils.postWithRetry(prefs.getServerUrl("player_api.php"),
                            AppUtils.buildRequest("get_series_info", "series_id", seriesId, prefs.getUserName(), prefs.getPassword())));
                    return "1";
                } catch (Exception e) {
                    return "0";
                }
            }

            @Override
            public void onPostExecute(Object status) {
                // A closed screen gets no view updates.
                if (isFinishing()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // On failure only the spinner goes away; no error is shown.
                if (result != null) {
                    showDetails(result);
                }
            }
        }.execute();
    }

    public void showDetails(JSONObject result) {
        // The opened series joins the recents, as many as the movie limit allows.
        dbHelper.addRecentSeries("recent_series", new SeriesItem(seriesName, seriesId, seriesCover, seriesRating),
                ((SharedPreferences) prefs.sharedPreferences).getInt("movie_limit", 20));
        // Without info the text views keep their layout text and youtubeId stays null; with it,
        // optString gives "" for each missing key, so absent fields leave empty lines rather than
        // null.
        JSONObject info = result.optJSONObject("info");
        if (info != null) {
            ((TextView) findViewById(R.id.tv_plot)).setText(info.optString("plot"));
            ((TextView) findViewById(R.id.tv_info)).setText(info.optString("genre") + "\n" + info.optString("cast")
                    + "\n" + info.optString("director") + "\n" + info.optString("releaseDate"));
            youtubeId = info.optString("youtube_trailer");
        }
        // The error mark shows when there is no trailer id, whether info was missing or its
        // youtube_trailer was empty.
        findViewById(R.id.ic_error).setVisibility(youtubeId == null || youtubeId.isEmpty() ? View.VISIBLE : View.GONE);
        JSONObject all = result.optJSONObject("episodes");
        if (all != null) {
            episodes = all;
            for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                String season = it.next();
                // Each key of episodes is a season number: key "3" becomes the R.string.season
                // word followed by " 3", with id "3".
                seasons.add(new CategoryItem(getString(R.string.season) + " " + season, season));
            }
        }
        // Notified even when no season arrived, so the list redraws either way.
        seasonList.getAdapter().notifyDataSetChanged();
        if (!seasons.isEmpty()) {
            // The first season in key order opens by default.
            seasonId = seasons.get(0).id;
            loadEpisodes();
        }
    }

    /** Shows the episodes of season seasonId. */
    public void loadEpisodes() {
        // Cleared first so the rows of the season shown before do not stay.
        episodeList.clear();
        // optJSONArray gives null for a season key without an array, and the loop's null check
        // then leaves the list empty.
        JSONArray list = episodes.optJSONArray(seasonId);
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject episode = list.optJSONObject(i);
            JSONObject info = episode.optJSONObject("info");
            String number = episode.optString("episode_num");
            // The label joins season and episode: seasonId "2" and episode_num "5" give "S2 E5";
            // duration and image are "" when the episode has no info.
            episodeList.add(new EpisodeItem(episode.optString("id"), episode.optString("title"), number,
                    info == null ? "" : info.optString("duration"), "S" + seasonId + " E" + number,
                    info == null ? "" : info.optString("movie_image")));
        }
        episodeRecycler.getAdapter().notifyDataSetChanged();
        // On a TV box the episode list takes focus after each season change.
        if (DeviceUtils.isTvBox(this)) {
            episodeRecycler.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key press, not its release, closes the screen; returning true consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
