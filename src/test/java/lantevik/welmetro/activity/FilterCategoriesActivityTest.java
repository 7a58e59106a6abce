/*
 * Robolectric test of the screen that stars movie categories, with all three screens sharing one
 * StreamDatabase. Each star tap puts the category id at the front of a comma-separated list under
 * filter_movie, and a second tap removes it. Back returns the category type so the caller can
 * reload. MovieActivity opened afterwards reads the same list and moves starred categories ahead
 * of the others.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FilterCategoriesActivityTest {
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
     * Starring movie categories keeps them (the last starred first) at the top of the movie screen's list; Back returns
     * the type so the movie screen reloads; a second tap unstars.
     */
    @Test
    public void starredCategoriesComeFirst() {
        StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());
        // With cat_type movie, the screen lists the panel's movie categories: Action, Comedy and
        // Drama.
        FilterCategoriesActivity screen = Vod.open(FilterCategoriesActivity.class, "cat_type", "movie");
        await(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(Arrays.asList("Action", "Comedy", "Drama"), texts(screen.recyclerView, R.id.txt_pix_thumb_title));
        row(screen.recyclerView, 1).findViewById(R.id.layout_pix_thumb_main_touch).performClick();
        row(screen.recyclerView, 2).findViewById(R.id.layout_pix_thumb_main_touch).performClick();
        // Comedy (11) was starred first and Drama (12) last, so the newest id leads the list.
        assertEquals("12,11", database.getFilterIds("filter_movie"));
        // Back is sent through onKeyDown, which sets RESULT_OK with page_type movie before
        // finishing.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("movie", shadowOf(screen).getResultIntent().getStringExtra("page_type"));

        MovieActivity movies = Vod.open(MovieActivity.class, "pageType", "online");
        await(() -> movies.movieAdapter != null);
        // The first three category entries are not checked. The next three show Drama, then
        // Comedy, in star order, ahead of unstarred Action.
        assertEquals(Arrays.asList("Drama", "Comedy", "Action"), texts(movies.categoryRecycler, R.id.text_pix_header_title).subList(3, 6));
        assertEquals("Quiet River", ((model.MovieItem) movies.streamList.get(0)).name);

        FilterCategoriesActivity again = Vod.open(FilterCategoriesActivity.class, "cat_type", "movie");
        await(() -> again.recyclerView.getAdapter() != null);
        // Tapping Drama again removes its 12, leaving only Comedy's 11.
        row(again.recyclerView, 2).findViewById(R.id.layout_pix_thumb_main_touch).performClick();
        assertEquals("11", database.getFilterIds("filter_movie"));
    }
}
