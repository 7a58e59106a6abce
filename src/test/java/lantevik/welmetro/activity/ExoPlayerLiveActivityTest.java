/*
 * Robolectric tests of the live player against the panel from Live.start. Live.channels fills
 * AppConfig's channel list and picks the starting channel, and the screen is then built.
 * Assertions read the channel name label and the URI loaded into the player. Before each zap the
 * tests wait in givenUp for the info button, which the player shows once it has given the channel
 * up. The address built depends on the live_format, is_xui and login_type preferences.
 */
package lantevik.welmetro.activity;

import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.config.AppConfig;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.LiveStreamItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ExoPlayerLiveActivityTest {
    Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Returns the current media item's URI as a string, for comparing with the panel addresses.
     */
    static String played(ExoPlayerLiveActivity player) {
        return player.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /**
     * Waits until the player gives the channel up (the stand-in's stream is no media): its retries
     * are then over, and none can run on the screen that a zap replaces.
     */
    static void givenUp(ActivityController<ExoPlayerLiveActivity> screen) {
        Screens.until(() -> screen.get().infoButton.getVisibility() == View.VISIBLE);
    }

    /** Plays the chosen channel from the panel, shows its current programme, and zaps on. */
    @Test
    public void playsTheChannelWithItsGuideAndZaps() {
        // Starts on World News 24, stream 102, at index 1.
        Live.channels(1);
        ActivityController<ExoPlayerLiveActivity> screen = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        ExoPlayerLiveActivity player = screen.get();
        assertEquals("World News 24", Live.text(player, R.id.tv_channel_name));
        assertEquals(servers.url + "live/demo/demo123/102.m3u8", played(player));
        // Both the stream request and the guide overlay arrive asynchronously, so the test waits
        // for the two together.
        Screens.until(() -> Live.requested(servers, "live/demo/demo123/102.m3u8")
                && player.epgLayout.getVisibility() == View.VISIBLE);
        // Start of the current hour in seconds. For example, now 7325 gives 7200, so the expected
        // span runs from 7200 to 10800 seconds.
        long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        // The programme title appears in the view with id time, and its time span in the view with
        // id date.
        assertEquals("Headlines", Live.text(player, R.id.time));
        assertEquals(time.format(new Date(hour * 1000)) + " - " + time.format(new Date((hour + 3600) * 1000)),
                Live.text(player, R.id.date));

        givenUp(screen);
        // Next moves to index 2, Sport One, stream 103.
        player.findViewById(R.id.next_channel).performClick();
        // The zap runs once the looper idles. The screen is then read again through screen.get()
        // rather than the earlier reference.
        Screens.idle();
        assertEquals("Sport One", Live.text(screen.get(), R.id.tv_channel_name));
        Screens.until(() -> Live.requested(servers, "live/demo/demo123/103.m3u8"));
        assertTrue(Live.requested(servers, "live/demo/demo123/103.m3u8"));
    }

    /** The format setting picks .ts or .m3u8, is_xui the live/ path; a playlist entry plays its own URL. */
    @Test
    public void theStreamUrlFollowsTheLoginAndTheFormat() {
        // With live_format 1 the stream ends in .ts, and with is_xui false the live/ segment is
        // left out of the path.
        Screens.prefs().edit().putInt("live_format", 1).putBoolean("is_xui", false).commit();
        Live.channels(0);
        assertEquals(servers.url + "demo/demo123/101.ts", played(Screens.start(ExoPlayerLiveActivity.class)));

        Screens.prefs().edit().putString("login_type", "playlist").commit();
        // The entry at index 0 is replaced by one whose URL is already complete, as a playlist
        // entry carries it.
        AppConfig.liveStreams.set(0, new LiveStreamItem("Metro News", servers.url + "live/demo/demo123/101.ts", "", "News"));
        ExoPlayerLiveActivity player = Screens.start(ExoPlayerLiveActivity.class);
        assertEquals(servers.url + "live/demo/demo123/101.ts", played(player));
        // Under the playlist login, the guide and favourite buttons are hidden.
        assertEquals(View.GONE, player.findViewById(R.id.epg).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.b_favorite).getVisibility());
    }

    /** Media keys go round the list at both ends; the channel list plays the tapped channel. */
    @Test
    public void zappingGoesRoundTheList() {
        // Starts on the last channel, index 4, so that Next has to wrap round.
        Live.channels(4);
        ActivityController<ExoPlayerLiveActivity> screen = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup();
        givenUp(screen);
        // Next from the last channel wraps to Metro News at index 0.
        screen.get().onKeyDown(KeyEvent.KEYCODE_MEDIA_NEXT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT));
        Screens.idle();
        assertEquals("Metro News", Live.text(screen.get(), R.id.tv_channel_name));
        givenUp(screen);
        // Previous from index 0 wraps back to the last channel, Cartoon Club.
        screen.get().onKeyDown(KeyEvent.KEYCODE_MEDIA_PREVIOUS, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        Screens.idle();
        ExoPlayerLiveActivity player = screen.get();
        assertEquals("Cartoon Club", Live.text(player, R.id.tv_channel_name));

        player.findViewById(R.id.b_list).performClick();
        RecyclerView list = player.findViewById(R.id.list_live);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Tapping row 2 sets currentIndex to 2 and plays stream 103 in the same screen, which is
        // why player is still read afterwards.
        Screens.row(list, 2).findViewById(R.id.adapter_stream_container).performClick();
        assertEquals(2, AppConfig.currentIndex);
        assertEquals("Sport One", Live.text(player, R.id.tv_channel_name));
        assertEquals(servers.url + "live/demo/demo123/103.m3u8", played(player));
    }
}
