/*
 * Tests the movie (VOD) screen against the panel stood up by Vod.start(). open() launches it on
 * the online page. Each test waits for movieAdapter before it touches the grids. The tests cover
 * browsing categories and opening a movie's details, and the three fixed categories: favourites
 * and recents come from the StreamDatabase and "All" from the stored list. They also cover a sort
 * order that persists across visits, and paging of a 20-movie category in pages of 15.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.iptv.IptvStore;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.MovieItem;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MovieActivityTest {
    private Servers servers;

    @Before
    public void start() throws Exception {
        // Each test starts from a fresh panel and stored VOD data, and the servers are stopped
        // after it.
        servers = Vod.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    private MovieActivity open() {
        return Vod.open(MovieActivity.class, "pageType", "online");
    }

    /** The panel's categories follow the three fixed ones; a tap on a category shows its movies, a tap on a movie opens it. */
    @Test
    public void browsesTheCategoriesAndOpensAMovie() {
        MovieActivity screen = open();
        await(() -> screen.movieAdapter != null);
        // Panel categories follow the fixed ones, so position 3 is Action, 4 Comedy and 5 Drama.
        assertEquals(Arrays.asList("Favourites", "Recently watched", "All", "Action", "Comedy", "Drama"),
                texts(screen.categoryRecycler, R.id.text_pix_header_title));
        // Before any tap, the grid shows two movies.
        assertEquals(Arrays.asList("Iron Harbor", "Fast Lane"), texts(screen.gridRecycler, R.id.movie_title));

        // Position 4 is Comedy, whose only movie is "Laugh Track".
        row(screen.categoryRecycler, 4).findViewById(R.id.text_pix_header_title).performClick();
        await(() -> texts(screen.gridRecycler, R.id.movie_title).equals(List.of("Laugh Track")));
        row(screen.gridRecycler, 0).findViewById(R.id.movie_root).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsMovieActivity.class.getName(), next.getComponent().getClassName());
        // The details screen receives the movie's stream id and name as extras.
        assertEquals("203", next.getStringExtra("stream_id"));
        assertEquals("Laugh Track", next.getStringExtra("stream_name"));
    }

    /** The fixed categories show the favourites, the recents and all movies; an empty one shows the empty view. */
    @Test
    public void theFixedCategoriesShowFavouritesRecentsAndAll() {
        // Writes to the same database that the screen reads its favourites and recents from.
        StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());
        MovieActivity screen = open();
        await(() -> screen.movieAdapter != null);
        row(screen.categoryRecycler, 0).findViewById(R.id.text_pix_header_title).performClick();
        // Favourites starts empty, so the screen adds a child to the empty container and
        // streamList stays empty.
        await(() -> screen.emptyContainer.getChildCount() > 0);
        assertEquals(0, screen.streamList.size());

        // The list key chooses which fixed category a row lands in: "fav_movie" or "recent_movie".
        database.addRecentMovie("fav_movie", new MovieItem("Quiet River", "204", "", "8.2", ""), 0);
        database.addRecentMovie("recent_movie", new MovieItem("Fast Lane", "202", "", "6.1", ""), 20);
        // The rows were added after the screen opened, so they show only because each tap re-reads
        // the database.
        row(screen.categoryRecycler, 1).findViewById(R.id.text_pix_header_title).performClick();
        await(() -> texts(screen.gridRecycler, R.id.movie_title).equals(List.of("Fast Lane")));
        row(screen.categoryRecycler, 0).findViewById(R.id.text_pix_header_title).performClick();
        await(() -> texts(screen.gridRecycler, R.id.movie_title).equals(List.of("Quiet River")));
        row(screen.categoryRecycler, 2).findViewById(R.id.text_pix_header_title).performClick();
        // "All" lists every stored movie, four here.
        await(() -> screen.streamList.size() == 4);
    }

    /** The sort dialog's other order reverses the grid and is kept for the next visit. */
    @Test
    public void theSortOrderReversesTheGrid() {
        MovieActivity screen = open();
        await(() -> screen.movieAdapter != null);
        // This button opens the sort dialog rather than reloading the list.
        screen.findViewById(R.id.btn_refresh_list).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rdb_asc).performClick();
        dialog.findViewById(R.id.btn_sort_apply).performClick();
        // Choosing the other order and applying it reverses the grid from Iron Harbor, Fast Lane
        // to Fast Lane, Iron Harbor.
        await(() -> texts(screen.gridRecycler, R.id.movie_title).equals(Arrays.asList("Fast Lane", "Iron Harbor")));
        MovieActivity again = open();
        await(() -> again.movieAdapter != null);
        // A fresh screen opens already in the chosen order, so the choice was stored and not only
        // applied to the first screen.
        assertEquals(Arrays.asList("Fast Lane", "Iron Harbor"), texts(again.gridRecycler, R.id.movie_title));
    }

    /** A category longer than a page (15) loads its next page when the grid nears its end, once, in order. */
    @Test
    public void aLongCategoryLoadsPageByPage() throws Exception {
        JSONArray movies = new JSONArray();
        for (int i = 1; i <= 20; i++) {
            // Twenty movies, all in category "10", with ids 501 to 520.
            movies.put(new JSONObject().put("name", "Movie " + i).put("stream_id", String.valueOf(500 + i)).put("stream_icon", "")
                    .put("rating", "5").put("category_id", "10").put("added", "1700000000"));
        }
        // Replaces the stored movie list before the screen opens, so the screen reads these
        // twenty.
        new IptvStore(RuntimeEnvironment.getApplication(), 6).putString("json_movie", movies.toString());
        MovieActivity screen = open();
        await(() -> screen.movieAdapter != null);
        // The first page holds 15. Scrolling to its last item (index 14) triggers the next page,
        // which adds the remaining 5.
        screen.gridRecycler.scrollToPosition(screen.streamList.size() - 1);
        await(() -> screen.streamList.size() == 20);
        // Scrolling to the end again asks for more. With none left, isFinished is set instead of
        // loading anything.
        screen.gridRecycler.scrollToPosition(19);
        await(() -> Boolean.TRUE.equals(screen.isFinished));
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 20; i++) expected.add("Movie " + i);
        // Movie 1 through Movie 20 in order, each once, so no page was loaded twice or out of
        // order.
        assertEquals(expected, texts(screen.gridRecycler, R.id.movie_title));
    }
}
