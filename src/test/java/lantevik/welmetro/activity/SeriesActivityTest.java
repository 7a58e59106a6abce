/*
 * Browses the series screen against the served panel data plus one favourite written straight into
 * the database. The test waits for the grid adapter, then checks the header titles and the first
 * series list. It taps headers for the favourites, all categories and one panel category, waiting
 * each time for the series list to change. Finally it taps a series and checks the details intent.
 */
package lantevik.welmetro.activity;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.SeriesItem;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SeriesActivityTest {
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
     * The panel's series categories follow the fixed ones, each showing what its label says; a tap on a category shows
     * its series and a tap on a series opens its details.
     */
    @Test
    public void browsesTheCategoriesAndOpensASeries() {
        // Adds "Home Ground" (id 302, rating 6.7) to the fav_series table, so the Favourite Series
        // header has exactly one item.
        new StreamDatabase(RuntimeEnvironment.getApplication()).addRecentSeries("fav_series", new SeriesItem("Home Ground", "302", "", "6.7"), 0);
        SeriesActivity screen = Robolectric.buildActivity(SeriesActivity.class).setup().get();
        // The grid adapter is built after background loading, so nothing can be read until it
        // exists.
        await(() -> screen.gridAdapter != null);
        assertEquals(Arrays.asList("Favourite Series", "Recently Watched", "All Categories", "Crime", "Family"),
                texts(screen.seriesList, R.id.text_pix_header_title));
        // Before any tap, the series list shows only "City Watch".
        assertEquals(List.of("City Watch"), texts(screen.categoryList, R.id.movie_title));

        row(screen.seriesList, 0).findViewById(R.id.text_pix_header_title).performClick();
        // The Favourite Series header shows only the series stored in the database above.
        await(() -> texts(screen.categoryList, R.id.movie_title).equals(List.of("Home Ground")));
        row(screen.seriesList, 2).findViewById(R.id.text_pix_header_title).performClick();
        // All Categories, at row 2, holds both series that the panel serves.
        await(() -> screen.seriesItems.size() == 2);
        // Row 4 is the panel's "Family" category, which holds only "Home Ground".
        row(screen.seriesList, 4).findViewById(R.id.text_pix_header_title).performClick();
        await(() -> texts(screen.categoryList, R.id.movie_title).equals(List.of("Home Ground")));
        row(screen.categoryList, 0).findViewById(R.id.movie_root).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(DetailsSeriesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("302", next.getStringExtra("series_id"));
        // The details screen receives both the id and the name of the tapped series.
        assertEquals("Home Ground", next.getStringExtra("series_name"));
    }
}
