/*
 * Tests the profile screen after real sign-ins through the sign-in form. It first shows the
 * panel's default account as active, with its connections, server URL and message. It then adds an
 * account whose expiry is in the past, signs in as that account, and checks that the profile shows
 * the formatted expiry date and an "Expired" status in place of the active one.
 */
package lantevik.welmetro.activity;

import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ProfileActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        // The fake key store goes in before anything signs in.
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void showsTheSignedInAccountAndAnExpiredOneAsSuch() {
        SignInActivityTest.submit(null, Panel.USER, Panel.PASS, servers.url);
        ProfileActivity activity = start(ProfileActivity.class);
        assertEquals(Panel.USER, text(activity.getWindow().getDecorView(), R.id.tv_username));
        // Shown as "0 / 1", two counts taken from the panel's account data.
        assertEquals("0 / 1", activity.connectionsView.getText().toString());
        assertEquals(servers.url, activity.serverView.getText().toString());
        assertEquals("Welcome to Welmetro", activity.messageView.getText().toString());
        assertEquals(View.VISIBLE, activity.activeStatusView.getVisibility());
        assertEquals(View.GONE, activity.inactiveStatusView.getVisibility());

        // The entry holds the password, then the expiry as seconds since the epoch. That expiry
        // lies in the past, so the account shows as expired.
        servers.panel.users.put("old", new String[]{"old123", "1700049600", "0"});
        // Signing in again replaces the stored account, so the next profile screen shows "old".
        SignInActivityTest.submit(null, "old", "old123", servers.url);
        activity = start(ProfileActivity.class);
        assertEquals("old", activity.usernameView.getText().toString());
        assertEquals("November 15, 2023", activity.expiryView.getText().toString());
        assertEquals(View.GONE, activity.activeStatusView.getVisibility());
        assertEquals("Expired", activity.inactiveStatusView.getText().toString());
    }
}
