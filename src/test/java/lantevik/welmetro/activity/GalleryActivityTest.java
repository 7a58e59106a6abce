/*
 * Robolectric tests of the gallery screen, which fetches a movie's images from the TMDB-style
 * endpoints served by Servers. The movie is chosen by the tmdb_id extra and the key comes from the
 * tmdb_key preference. The open helper stores the key, launches the screen and waits for the
 * progress bar to hide. That happens both when images load and when the request fails. Clicking an
 * image shows it full size in a dialog.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.MovieDetailItem;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GalleryActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        // Picasso.get() takes its context from PicassoProvider, so the provider has to be set up
        // before any image load.
        Robolectric.setupContentProvider(PicassoProvider.class);
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    private GalleryActivity open(String tmdbId, String key) {
        // The key is committed before launch so the screen's request carries it.
        prefs().edit().putString("tmdb_key", key).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class).putExtra("tmdb_id", tmdbId);
        GalleryActivity screen = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // The progress bar hides on success and on failure alike, so the same wait serves both
        // tests.
        until(() -> screen.progressBar.getVisibility() != View.VISIBLE);
        return screen;
    }

    /** The movie's TMDB backdrops, then posters, are shown; a click opens one full size. */
    @Test
    public void showsTheMoviesImages() {
        GalleryActivity screen = open("5001", Servers.TMDB_KEY);
        // Backdrops come first, then posters: one of each for movie 5001.
        assertEquals(2, screen.recyclerView.getAdapter().getItemCount());
        assertEquals("/5001_b1.jpg", ((MovieDetailItem) screen.items.get(0)).image);
        assertEquals("/5001_p1.jpg", ((MovieDetailItem) screen.items.get(1)).image);
        // Row 1 is the poster, and tapping it opens the full-size dialog.
        row(screen.recyclerView, 1).findViewById(R.id.adapter_movie_details_container).performClick();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.findViewById(R.id.iv_full).isShown());
        // Requests are logged as "GET path". Images load off the main thread, so the test waits
        // until the original-size poster has been requested twice.
        until(() -> servers.requests.stream().filter("GET t/p/original/5001_p1.jpg"::equals).count() == 2);
        assertEquals(2, servers.requests.stream().filter("GET t/p/original/5001_p1.jpg"::equals).count());
    }

    /** A refused key or an unknown movie shows the failure message in place of the grid. */
    @Test
    public void showsWhyNothingLoaded() {
        // A wrong key hides the grid and shows the failure text in the empty-state view inside
        // container.
        GalleryActivity refused = open("5001", "wrong-key");
        assertEquals(View.GONE, refused.recyclerView.getVisibility());
        assertEquals("Failed to load the data", text(refused.container, R.id.tv_empty_message));
        GalleryActivity unknown = open("9999", Servers.TMDB_KEY);
        // An unknown movie id gives the same failure message as a refused key.
        assertEquals("Failed to load the data", text(unknown.container, R.id.tv_empty_message));
    }
}
