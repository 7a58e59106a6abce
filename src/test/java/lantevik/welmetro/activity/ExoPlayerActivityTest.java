/*
 * Robolectric tests of the on-demand player against the panel started by Vod.start. They cover a
 * movie resuming from a stored seek, series episodes stepped through from AppConfig, and a file
 * the player cannot parse. Each test launches the screen through Vod.open with extras given as
 * key/value pairs. It then reads the ExoPlayer's current media item to learn which address is
 * loaded. The episode test fills AppConfig.episodeItems and episodePosition before opening,
 * because the player reads them when it starts.
 */
package lantevik.welmetro.activity;

import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.config.AppConfig;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.EpisodeItem;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Screens.toast;
import static lantevik.welmetro.activity.Vod.await;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ExoPlayerActivityTest {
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
     * Returns the URI of the ExoPlayer's current media item; it is only meaningful after a media
     * item has been set.
     */
    private static Uri playing(ExoPlayerActivity player) {
        return player.player.exo.getCurrentMediaItem().localConfiguration.uri;
    }

    /** A movie plays the given address from the position saved for it. */
    @Test
    public void playsAMovieFromItsSavedPosition() {
        // Stores a seek of 5000 for stream 201 before the screen opens, so the player has to read
        // the database at start to land there.
        new StreamDatabase(RuntimeEnvironment.getApplication()).addMovieSeek("5000", "40", "201", "Iron Harbor");
        String url = servers.url + "movie/demo/demo123/201.mp4";
        ExoPlayerActivity player = Vod.open(ExoPlayerActivity.class, "player_type", "movie", "stream_id", "201",
                "video_name", "Iron Harbor", "video_url", url);
        assertEquals(Uri.parse(url), playing(player));
        // ExoPlayer reports positions in milliseconds, so the stored value is applied as 5000 ms.
        assertEquals(5000, player.player.exo.getCurrentPosition());
        assertEquals("Iron Harbor", Screens.text(player.getWindow().getDecorView(), R.id.tv_player_title));
    }

    /**
     * Episodes play from the panel's series address, starting at the picked one: Next steps on, the list plays the
     * tapped one, an ended episode moves on when autoplay is set, and past the last one Next says there is none.
     */
    @Test
    public void playsTheEpisodesInTurn() {
        // AppConfig is static and outlives one test, so the list is emptied before it is refilled.
        AppConfig.episodeItems.clear();
        for (int i = 1; i <= 3; i++) {
            // Episode ids come out as 3011, 3012 and 3013 ("301" + i), and these become the file
            // names in the expected series addresses.
            AppConfig.episodeItems.add(new EpisodeItem("301" + i, "Episode " + i, String.valueOf(i), "00:45:00", "S1 E" + i, ""));
        }
        // The position is zero-based, so 1 starts on Episode 2, id 3012.
        AppConfig.episodePosition = 1;
        Screens.prefs().edit().putBoolean("is_autoplay_epg", true).commit();
        ExoPlayerActivity player = Vod.open(ExoPlayerActivity.class, "player_type", "episodes");
        assertEquals(Uri.parse(servers.url + "series/demo/demo123/3012.mp4"), playing(player));
        // Next moves episodePosition from 1 to 2 and loads 3013.
        player.findViewById(R.id.ib_next).performClick();
        assertEquals(Uri.parse(servers.url + "series/demo/demo123/3013.mp4"), playing(player));
        assertEquals(2, AppConfig.episodePosition);

        player.findViewById(R.id.ib_episodes).performClick();
        // Row 0 of the opened episode list is Episode 1, so the tap loads 3011.
        row(player.episodeList, 0).findViewById(R.id.adapter_series_container).performClick();
        assertEquals(Uri.parse(servers.url + "series/demo/demo123/3011.mp4"), playing(player));
        // The value 4 is ExoPlayer's STATE_ENDED. With is_autoplay_epg set, the player moves from
        // 3011 to 3012.
        player.playerListener.p(4);
        // The move to the next episode is posted, so the main looper must run before the address
        // is checked.
        Screens.idle();
        assertEquals(Uri.parse(servers.url + "series/demo/demo123/3012.mp4"), playing(player));

        player.findViewById(R.id.ib_next).performClick();
        // From 3012 the first Next reaches 3013, the last one. The second finds nothing after it,
        // shows the toast and leaves 3013 loaded.
        player.findViewById(R.id.ib_next).performClick();
        assertEquals(player.getString(R.string.no_next_episode), toast());
        assertEquals(Uri.parse(servers.url + "series/demo/demo123/3013.mp4"), playing(player));
    }

    /** A stream the player can't read (the panel's stand-in bytes) is tried five times, then the player stops and says why. */
    @Test
    public void givesUpOnAStreamItCannotRead() {
        // The "single" type plays the given video_url as is, with no panel address built from a
        // stream id.
        ExoPlayerActivity player = Vod.open(ExoPlayerActivity.class, "player_type", "single", "video_name", "Fast Lane",
                "video_url", servers.url + "movie/demo/demo123/202.mkv");
        // The retries run asynchronously, so the test waits for the failure toast before reading
        // anything.
        await(() -> String.valueOf(toast()).startsWith("Failed : "));
        assertEquals("Failed : ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED", toast());
        assertEquals(1, player.retryCount);
        // The count of requests seen by the server confirms that the file was fetched five times
        // before the player stopped.
        assertEquals(5, Vod.requests(servers, "movie/demo/demo123/202.mkv"));
    }
}
