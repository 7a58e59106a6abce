/*
 * Exercises the search screen against the data that Vod.start serves and stores. The search helper
 * opens the screen on a page (Movie, Live or Series), types the query, taps search and waits for
 * either outcome. The tests check the matches shown and their order, what a tap on a result
 * starts, the 20-result cap, and the empty view and toast shown when nothing is found. Servers are
 * started before each test and stopped after it.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.iptv.IptvStore;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Screens.toast;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SearchActivityTest {
    private Servers servers;

    @Before
    public void start() throws Exception {
        servers = Vod.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Each call opens a new SearchActivity, so one test can search several pages in turn.
     */
    private SearchActivity search(String page, String query) {
        SearchActivity screen = Vod.open(SearchActivity.class, "page", page);
        screen.searchInput.setText(query);
        screen.findViewById(R.id.ib_search).performClick();
        // A match sets an adapter on the results list, while no match fills the empty container
        // instead. The wait therefore ends on either outcome.
        await(() -> screen.rv.getAdapter() != null || screen.emptyContainer.getChildCount() > 0);
        return screen;
    }

    /** The stored movies matching the words show, last stored first; a tap opens the movie's details. */
    @Test
    public void findsMoviesAndOpensOne() {
        SearchActivity screen = search("Movie", "LA");
        // "LA" matches both titles regardless of case ("Laugh Track", "Fast Lane"), and the
        // last-stored movie comes first.
        assertEquals(Arrays.asList("Laugh Track", "Fast Lane"), texts(screen.rv, R.id.movie_title));
        row(screen.rv, 0).findViewById(R.id.movie_root).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the stream_id of "Laugh Track", the first row.
        assertEquals("203", next.getStringExtra("stream_id"));
    }

    /** Live matches open the live player on the results; series matches open the series' details. */
    @Test
    public void findsChannelsAndSeries() {
        SearchActivity live = search("Live", "news");
        assertEquals(2, live.rv.getAdapter().getItemCount());
        row(live.rv, 1).findViewById(R.id.layout_pix_card_main).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
        // Tapping row 1 sets the shared current index to 1 and fills the shared live list with the
        // results, so the player starts on the tapped channel.
        assertEquals(1, AppConfig.currentIndex);
        assertEquals("101", AppConfig.liveStreams.get(1).streamId);

        SearchActivity series = search("Series", "city");
        assertEquals(List.of("City Watch"), texts(series.rv, R.id.movie_title));
        row(series.rv, 0).findViewById(R.id.movie_root).performClick();
        assertEquals("301", shadowOf(series).getNextStartedActivity().getStringExtra("series_id"));
    }

    /** At most 20 matches show; one letter or no match finds nothing and says so. */
    @Test
    public void limitsTheMatchesAndSaysWhenNothingMatches() throws Exception {
        JSONArray movies = new JSONArray();
        for (int i = 1; i <= 25; i++) {
            // Builds movies "Movie 1" to "Movie 25", with stream ids 501 to 525, all in category
            // 10.
            movies.put(new JSONObject().put("name", "Movie " + i).put("stream_id", String.valueOf(500 + i)).put("stream_icon", "")
                    .put("rating", "5").put("category_id", "10"));
        }
        // Overwrites the stored movie JSON in store 6 that the search reads, replacing the movies
        // that Vod stored.
        new IptvStore(RuntimeEnvironment.getApplication(), 6).putString("json_movie", movies.toString());
        SearchActivity screen = search("Movie", "movie");
        assertEquals(20, screen.rv.getAdapter().getItemCount());
        // The last stored movie, "Movie 25", comes first even though 25 movies match and only 20
        // are shown.
        assertEquals("Movie 25", texts(screen.rv, R.id.movie_title).get(0));

        // A one-letter query shows nothing: the list is hidden, the empty container is shown, and
        // a toast appears.
        SearchActivity none = search("Movie", "m");
        assertEquals(View.GONE, none.rv.getVisibility());
        assertEquals(View.VISIBLE, none.emptyContainer.getVisibility());
        assertEquals(none.getString(R.string.empty_category), toast());
        search("Series", "zz");
        // An unmatched series query gives a different message from the movie page's one-letter
        // query.
        assertEquals(none.getString(R.string.err_no_data_found), toast());
    }
}
