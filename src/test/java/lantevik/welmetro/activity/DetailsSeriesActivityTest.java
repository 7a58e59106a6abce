/*
 * Robolectric tests for the series details screen, run against the Vod servers. get_series_info
 * supplies the seasons and episodes, a season tap swaps the episode list, and an episode tap hands
 * the player the chosen season's episodes through static AppConfig fields. Recents and bookmarks
 * are read back from StreamDatabase, and the trailer button opens the YouTube player only when the
 * series has a trailer.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;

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
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DetailsSeriesActivityTest {
    private Servers servers;
    private final StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());

    @Before
    public void start() throws Exception {
        servers = Vod.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    private DetailsSeriesActivity open(String id, String name) {
        // Extras go in as key and value pairs, with an empty cover.
        return Vod.open(DetailsSeriesActivity.class, "series_id", id, "series_name", name, "series_rating", "7.9", "series_cover", "");
    }

    /**
     * get_series_info's episodes are grouped by season, the first shown; a season tap shows its episodes and an episode
     * tap plays that season from it. The series joins the recents, the bookmark toggles it and the trailer opens.
     */
    @Test
    public void showsTheSeasonsAndPlaysAnEpisode() {
        DetailsSeriesActivity screen = open("301", "City Watch");
        // Waiting for two seasons means the info has been parsed.
        await(() -> screen.seasons.size() == 2);
        assertEquals(Arrays.asList("Season 1", "Season 2"), texts(screen.seasonList, R.id.s_title));
        // Episode titles read "series - SxxEyy - title", and season 1 is shown first.
        assertEquals(Arrays.asList("City Watch - S01E01 - Pilot", "City Watch - S01E02 - Night Shift", "City Watch - S01E03 - Cold Case"),
                texts(screen.episodeRecycler, R.id.adapter_episode_text_title));
        row(screen.seasonList, 1).findViewById(R.id.s_container).performClick();
        // Season 2 has a single episode, labelled S2 E1.
        assertEquals(List.of("S2 E1"), texts(screen.episodeRecycler, R.id.adapter_episode_text_next));
        // Going back to season 1 before the tap makes the play list season 1's three episodes.
        row(screen.seasonList, 0).findViewById(R.id.s_container).performClick();
        row(screen.episodeRecycler, 1).findViewById(R.id.adapter_episode_container).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("episodes", next.getStringExtra("player_type"));
        // The player gets its place through static AppConfig fields: position 1 is the second
        // episode, whose id is 3012.
        assertEquals(1, AppConfig.episodePosition);
        assertEquals(3, AppConfig.episodeItems.size());
        assertEquals("3012", AppConfig.episodeItems.get(1).id);
        assertEquals("301", database.getSeries("recent_series", false).get(0).seriesId);

        // The bookmark toggles: one click adds the series to fav_series and the next removes it.
        screen.bookmarkIcon.performClick();
        assertTrue(database.hasSeries("fav_series", "301"));
        screen.bookmarkIcon.performClick();
        assertFalse(database.hasSeries("fav_series", "301"));
        screen.findViewById(R.id.btn_trailer).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), next.getComponent().getClassName());
        // The trailer key travels as stream_id.
        assertEquals("cityWatch01", next.getStringExtra("stream_id"));
    }

    /** A series without a trailer marks it and opens nothing; one the panel doesn't know has no seasons. */
    @Test
    public void withoutTrailerOrSeasonsNothingOpens() {
        DetailsSeriesActivity screen = open("302", "Home Ground");
        await(() -> screen.seasons.size() == 1);
        // The error icon marks that series 302 has no trailer, and the button then starts nothing.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ic_error).getVisibility());
        screen.findViewById(R.id.btn_trailer).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());

        DetailsSeriesActivity unknown = open("999", "Gone");
        // The progress bar hiding is the only sign that loading has ended, since the seasons stay
        // empty.
        await(() -> unknown.progressBar.getVisibility() == View.GONE);
        assertEquals(0, unknown.seasons.size());
        assertEquals(0, unknown.episodeRecycler.getAdapter().getItemCount());
    }
}
