/*
 * Tests the multi-screen player. The screen count comes from the "screen_data" preference. Tapping
 * an empty screen asks FilterActivity for a channel. The returned stream id is played on that
 * screen, which shows up as a request for its stream on the local panel. Closing a screen from its
 * long-press menu makes it empty again, so the next tap asks for a channel once more.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class MultipleScreenActivityTest {
    Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The layout set in the settings (two screens); an empty screen picks its channel, which plays there. */
    @Test
    public void playsAPickedChannelOnTheTappedScreen() {
        // Two screens: the layout picker stays hidden, screens 1 and 2 show, and screen 3 does
        // not.
        Screens.prefs().edit().putInt("screen_data", 2).commit();
        MultipleScreenActivity screens = Screens.start(MultipleScreenActivity.class);
        assertEquals(View.GONE, screens.findViewById(R.id.ll_layouts).getVisibility());
        assertEquals(View.VISIBLE, screens.findViewById(R.id.fl_screen_2).getVisibility());
        assertEquals(View.GONE, screens.findViewById(R.id.fl_screen_3).getVisibility());

        screens.findViewById(R.id.fl_screen_2).performClick();
        Intent pick = shadowOf(screens).getNextStartedActivityForResult().intent;
        assertEquals(FilterActivity.class.getName(), pick.getComponent().getClassName());
        // The picked stream id comes back in the result. The placeholder hides and the player
        // requests the stream path built from the signed-in account and the id 103.
        shadowOf(screens).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", "103"));
        assertEquals(View.GONE, screens.screen2Container.getVisibility());
        Screens.until(() -> Live.requested(servers, "live/demo/demo123/103.m3u8"));
        assertTrue(Live.requested(servers, "live/demo/demo123/103.m3u8"));

        // A screen closed from its menu asks for its channel again.
        screens.findViewById(R.id.fl_screen_1).performClick();
        pick = shadowOf(screens).getNextStartedActivityForResult().intent;
        shadowOf(screens).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("stream_id", "101"));
        // A long press opens the screen's popup menu. Item 2 closes the screen, showing its
        // placeholder again.
        screens.findViewById(R.id.fl_screen_1).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        assertEquals(View.VISIBLE, screens.screen1Container.getVisibility());
        // The closed screen is empty again, so the next tap starts the channel picker.
        screens.findViewById(R.id.fl_screen_1).performClick();
        assertEquals(FilterActivity.class.getName(), shadowOf(screens).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
