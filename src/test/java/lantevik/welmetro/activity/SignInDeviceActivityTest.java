/*
 * Robolectric test of signing in by device id. With no account linked to device tv42 the screen
 * shows its empty view. Once Servers.devices maps tv42 to the panel user, a new screen lists that
 * account, and clicking its row stores the account, sets account_name and opens the home.
 */
package lantevik.welmetro.activity;

import android.provider.Settings;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SignInDeviceActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        // ANDROID_ID is fixed so that both the lookup and the shown id use tv42.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "tv42");
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void theAccountLinkedToThisDeviceIsListedAndSignsIn() {
        SignInDeviceActivity activity = start(SignInDeviceActivity.class);
        // The first screen runs before the mapping exists, so its lookup must come back empty and
        // the list must stay hidden.
        until(() -> activity.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // The link is added between the two screens, and only the second screen, built after it,
        // is expected to find the account.
        servers.devices.put("tv42", Panel.USER);
        SignInDeviceActivity linked = start(SignInDeviceActivity.class);
        assertEquals("ID - tv42", text(linked.getWindow().getDecorView(), R.id.tv_id));
        until(() -> linked.recyclerView.getAdapter() != null);
        View row = row(linked.recyclerView, 0);
        assertEquals("Remote " + Panel.USER, text(row, R.id.txt_pix_text_layout_title));

        row.findViewById(R.id.layout_pix_text_layout_main_touch).performClick();
        until(linked::isFinishing);
        assertEquals(OneUIActivity.class.getName(), SignInActivityTest.next(linked));
        assertEquals(Panel.USER, new StreamDatabase(linked).getUsers().get(0).name);
        assertEquals(Panel.USER, prefs().getString("account_name", ""));
    }
}
