/*
 * Robolectric test of signing in with an access code against the local Servers: an unknown code
 * must show the empty-access message and keep the screen open, while Servers.CODE must finish the
 * screen, open the home and store the panel account, with its id and status written to the
 * preferences.
 */
package lantevik.welmetro.activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SignInCodeActivityTest {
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
    public void theRelaysAccountForTheCodeSignsInAndAnUnknownCodeIsToldSo() {
        SignInCodeActivity activity = start(SignInCodeActivity.class);
        // Any code other than Servers.CODE is unknown to the local server.
        activity.codeField.setText("999");
        activity.findViewById(R.id.connect_btn_submit).performClick();
        until(() -> toast() != null);
        assertEquals(activity.getString(R.string.empty_device_access), toast());
        assertFalse(activity.isFinishing());

        ShadowToast.reset();
        activity.codeField.setText(Servers.CODE);
        activity.findViewById(R.id.connect_btn_submit).performClick();
        // Success is awaited through isFinishing and not through a toast, unlike the failed
        // attempt.
        until(activity::isFinishing);
        assertEquals(OneUIActivity.class.getName(), SignInActivityTest.next(activity));
        UserAccount stored = new StreamDatabase(activity).getUsers().get(0);
        assertEquals(Panel.USER, stored.userName);
        // The stored URL lacks the trailing slash that servers.url carries, so the slash is added
        // before comparing.
        assertEquals(servers.url, stored.userUrl + "/");
        assertEquals(stored.id, prefs().getString("user_id", ""));
        assertEquals("Active", prefs().getString("status", ""));
    }
}
