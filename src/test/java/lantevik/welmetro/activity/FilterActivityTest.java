/*
 * Robolectric tests of the live channel picker against the panel from Vod.start. The screen lists
 * categories in sortRecyclerView and puts the selected category's channels in selectedItems, which
 * gridRecyclerView shows. A channel tap sets RESULT_OK with that channel's stream_id and finishes
 * the screen. Both tests wait for filterAdapter because loading is asynchronous. An adult category
 * only loads after its password is typed into a dialog, and the adult_password preference holds
 * that password encrypted with IptvStore.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import app.iptv.IptvStore;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.LiveStreamItem;

import static lantevik.welmetro.activity.Screens.row;
import static lantevik.welmetro.activity.Vod.await;
import static lantevik.welmetro.activity.Vod.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class FilterActivityTest {
    private Servers servers;

    @Before
    public void start() throws Exception {
        servers = Vod.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /** The multi-screen channel picker: the live categories, the first one's channels; a tap picks a channel and returns it. */
    @Test
    public void picksAChannelOfACategory() {
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        // filterAdapter is assigned only after the categories have loaded, so it marks the moment
        // the lists can be read.
        await(() -> screen.filterAdapter != null);
        assertEquals(Arrays.asList("News", "Sports", "Kids", "Adult 18+"), texts(screen.sortRecyclerView, R.id.text_pix_header_title));
        // The first category, News, is selected on open, so its channel 101 is already at the head
        // of selectedItems.
        assertEquals("101", ((LiveStreamItem) screen.selectedItems.get(0)).streamId);

        row(screen.sortRecyclerView, 1).findViewById(R.id.text_pix_header_title).performClick();
        // Sports has two channels, 103 and 104. Waiting on both the size and the first id keeps
        // the News list from passing by mistake.
        await(() -> screen.selectedItems.size() == 2 && "103".equals(((LiveStreamItem) screen.selectedItems.get(0)).streamId));
        // The second card of the Sports grid is channel 104, which is returned.
        row(screen.gridRecyclerView, 1).findViewById(R.id.layout_pix_card_main).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("104", shadowOf(screen).getResultIntent().getStringExtra("stream_id"));
        assertTrue(screen.isFinishing());
    }

    /** With an adult password set, an adult category asks for it, and only the typed password loads its channels. */
    @Test
    public void anAdultCategoryAsksForThePassword() {
        // The password is stored encrypted by IptvStore, the form in which the app keeps it in
        // preferences.
        Screens.prefs().edit().putString("adult_password", new IptvStore(RuntimeEnvironment.getApplication(), 5).encrypt("4321")).commit();
        FilterActivity screen = Robolectric.buildActivity(FilterActivity.class).setup().get();
        await(() -> screen.filterAdapter != null);
        // Row 3 is the Adult 18+ category.
        row(screen.sortRecyclerView, 3).findViewById(R.id.text_pix_header_title).performClick();
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Before the password is given, no channels of the category are loaded.
        assertTrue(screen.selectedItems.isEmpty());
        ((EditText) dialog.findViewById(R.id.edt_search)).setText("4321");
        // llSearch acts as the dialog's confirm button.
        dialog.findViewById(R.id.llSearch).performClick();
        // The correct password closes the dialog and loads the category, whose first channel is
        // 106.
        await(() -> !dialog.isShowing() && !screen.selectedItems.isEmpty()
                && "106".equals(((LiveStreamItem) screen.selectedItems.get(0)).streamId));
    }
}
