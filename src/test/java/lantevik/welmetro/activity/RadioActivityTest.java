/*
 * Checks that tapping the single radio station in the catalogue plays its live stream and opens
 * the station dialog, against local servers that Live.start brings up before each test and that
 * are stopped after it. The test opens the screen, clicks the row's root view, and polls until
 * both the stream request and a dialog have appeared. It then reads the player's current media
 * item, the server's request record and the dialog's name field.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class RadioActivityTest {
    Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The catalogue's radio stations; a tap plays the station from the panel and shows its dialog. */
    @Test
    public void playsTheTappedStation() {
        RadioActivity radio = Screens.start(RadioActivity.class);
        RecyclerView stations = radio.findViewById(R.id.rv_radio);
        assertEquals(1, stations.getAdapter().getItemCount());
        Screens.row(stations, 0).findViewById(R.id.ffmpeg_root).performClick();
        // Both conditions must hold because the stream request and the dialog arrive from separate
        // background work. until stops silently after 200 rounds, so it is the assertions below
        // that fail if either never arrives.
        Screens.until(() -> Live.requested(servers, "live/demo/demo123/107.m3u8") && ShadowDialog.getLatestDialog() != null);
        // The played address is the local server's base url with the stream path appended, so this
        // checks that the address was built from the panel's host rather than taken as a fixed
        // string.
        assertEquals(servers.url + "live/demo/demo123/107.m3u8", radio.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertTrue(Live.requested(servers, "live/demo/demo123/107.m3u8"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Radio Metro", ((TextView) dialog.findViewById(R.id.tv_radio_name)).getText().toString());
    }
}
