/*
 * Robolectric test of the screen that signs in with an account handed to it as Intent extras. The
 * screen is given an xtream login type, an account name, the panel user, the password and the
 * local server URL. The test waits until the screen finishes and checks that it moves on to
 * OneUIActivity. It also checks the account saved in StreamDatabase and the current user_id and
 * account_name preferences.
 */
package lantevik.welmetro.activity;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.storage.StreamDatabase;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GetActivityTest {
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
    public void theHandedAccountSignsInAndIsStored() {
        Intent intent = new Intent().putExtra("login_type", "xtream").putExtra("account_name", "Living room")
                .putExtra("user_name", Panel.USER).putExtra("password", Panel.PASS).putExtra("server_url", servers.url);
        GetActivity activity = Robolectric.buildActivity(GetActivity.class, intent).setup().get();
        // Signing in runs asynchronously, and the screen finishes only once it is done.
        until(activity::isFinishing);
        assertEquals(OneUIActivity.class.getName(), SignInActivityTest.next(activity));
        // The handed account is the first stored user, kept with its given name and password.
        UserAccount stored = new StreamDatabase(activity).getUsers().get(0);
        assertEquals("Living room", stored.name);
        assertEquals(Panel.PASS, stored.userPass);
        // The stored account's id becomes the current user_id preference.
        assertEquals(stored.id, prefs().getString("user_id", ""));
        assertEquals("Living room", prefs().getString("account_name", ""));
    }
}
