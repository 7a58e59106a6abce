/*
 * Robolectric tests of the playlist channel picker. setUp signs in with the panel's m3u_plus
 * playlist through LoginTask and waits for its callback, so the playlist is stored before any
 * screen opens. The screen lists the playlist's groups in recyclerView and keeps the selected
 * group's channels in filteredItems, which gridList shows. The loader field is set once loading is
 * done. A channel tap returns that channel's URL under stream_id and finishes the screen.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import callbacks.SearchCallback;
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
public class FilterPlaylistActivityTest {
    private Servers servers;

    /** Signs in with the panel's M3U playlist (the playlist login's LoginTask). */
    @Before
    public void start() throws Exception {
        servers = Vod.start();
        // A one-element array lets the anonymous callback write a result that the polling lambda
        // reads, since captured locals must be effectively final.
        String[] result = {null};
        new LoginTask(RuntimeEnvironment.getApplication(), false, servers.url + "get.php?username=demo&password=demo123&type=m3u_plus",
                new SearchCallback() {
                    public void onStart() {
                    }

                    public void onEnd(String success, ArrayList list) {
                        result[0] = success;
                    }
                }).execute();
        // Blocks until onEnd has delivered any result, so the playlist is in place before the test
        // body runs.
        await(() -> result[0] != null);
    }

    @After
    public void stop() {
        servers.stop();
    }

    /** The playlist's groups, the first one's channels; a group tap shows its channels and a channel tap returns its address. */
    @Test
    public void picksAChannelOfAGroup() {
        FilterPlaylistActivity screen = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        // loader is set only once the playlist has been read, so the lists can be inspected after
        // it.
        await(() -> screen.loader != null);
        assertEquals(Arrays.asList("News", "Sports", "Kids", "Adult 18+"), texts(screen.recyclerView, R.id.text_pix_header_title));
        assertEquals("Metro News", ((LiveStreamItem) screen.filteredItems.get(0)).name);

        // Each group switch shows the group's channels once: its first page is loaded once.
        for (int group : new int[]{1, 2, 0, 1, 2, 0, 1, 2, 0, 1}) {
            row(screen.recyclerView, group).findViewById(R.id.text_pix_header_title).performClick();
            // Entry i of the table lists the channels of group i in order: 0 is News, 1 is Sports,
            // 2 is Kids.
            List<String> expected = Arrays.asList(new String[][]{{"Metro News", "World News 24"}, {"Sport One", "Goal TV"}, {"Cartoon Club"}}[group]);
            // An empty list maps to null so the comparison does not throw while the group is still
            // loading.
            await(() -> expected.get(0).equals(screen.filteredItems.isEmpty() ? null : ((LiveStreamItem) screen.filteredItems.get(0)).name));
            // Draining pending work lets any late duplicate page arrive before the full list is
            // compared.
            Screens.idle();
            assertEquals(expected, screen.filteredItems.stream().map(item -> ((LiveStreamItem) item).name).collect(Collectors.toList()));
        }
        // After the loop group 1, Sports, is shown, so the first card is Sport One at stream 103.
        row(screen.gridList, 0).findViewById(R.id.layout_pix_card_main).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // For a playlist entry the returned stream_id is the full stream URL, not a numeric id.
        assertEquals(servers.url + "live/demo/demo123/103.ts", shadowOf(screen).getResultIntent().getStringExtra("stream_id"));
        assertTrue(screen.isFinishing());
    }

    /** With an adult password set, an adult group asks for it, and the typed password loads the group. */
    @Test
    public void anAdultGroupAsksForThePassword() {
        Screens.prefs().edit().putString("adult_password", new IptvStore(RuntimeEnvironment.getApplication(), 5).encrypt("4321")).commit();
        FilterPlaylistActivity screen = Robolectric.buildActivity(FilterPlaylistActivity.class).setup().get();
        await(() -> screen.loader != null);
        // Row 3 is the Adult 18+ group.
        row(screen.recyclerView, 3).findViewById(R.id.text_pix_header_title).performClick();
        Screens.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edt_search)).setText("4321");
        dialog.findViewById(R.id.llSearch).performClick();
        // The typed password closes the dialog and loads the group, whose first channel is After
        // Hours 18+.
        await(() -> !dialog.isShowing() && !screen.filteredItems.isEmpty()
                && "After Hours 18+".equals(((LiveStreamItem) screen.filteredItems.get(0)).name));
    }
}
