/*
 * Robolectric test of the single-URL flow: the add screen rejects a missing link, then saves a
 * named stream and switches the login type, and the single-stream home lists that stream and
 * launches the player with the same URL.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SingleStreamActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aStreamAddedByItsLinkIsListedAndPlays() {
        // The link is built on the local server's base URL, which already ends in a slash.
        String link = servers.url + "live/demo/demo123/101.ts";
        AddSingleURLActivity add = start(AddSingleURLActivity.class);
        add.nameInputLayout.setText("Metro");
        // The button with the cancel id is the one that submits here; with only a name filled in,
        // it must set an error on the URL field and leave the screen open.
        add.findViewById(R.id.btn_add_single_url_cancel).performClick();
        assertNotNull(add.urlInputLayout.getError());
        add.urlInputLayout.setText(link);
        add.findViewById(R.id.btn_add_single_url_cancel).performClick();
        until(add::isFinishing);
        assertEquals(SingleStreamActivity.class.getName(), SignInActivityTest.next(add));
        assertEquals("single_stream", prefs().getString("login_type", ""));

        SingleStreamActivity home = start(SingleStreamActivity.class);
        until(() -> home.recyclerView.getAdapter() != null);
        assertEquals(View.GONE, home.emptyContainer.getVisibility());
        View row = row(home.recyclerView, 0);
        assertEquals("Metro", text(row, R.id.list_txt_title));
        row.findViewById(R.id.list_container).performClick();
        // The row click is read straight from the started intents, which must carry player_type
        // single and video_url equal to the link exactly as it was typed.
        Intent play = shadowOf(home).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("single", play.getStringExtra("player_type"));
        assertEquals(link, play.getStringExtra("video_url"));
    }
}
