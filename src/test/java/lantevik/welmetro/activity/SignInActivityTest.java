/*
 * Robolectric tests of the sign-in form against the local panel from Servers. submit fills the
 * fields, clicks and waits for a toast, and next reports which activity was launched; together
 * they check a stored account that opens the home, failures that keep the form, input checks that
 * send nothing, and stream mode, where a listed server wins over the typed host.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.config.AppConfig;
import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.DnsEntry;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SignInActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        // AppConfig.blacklist is static and one test adds the local host to it, so clearing it
        // here keeps that entry from blocking the server in later tests.
        AppConfig.blacklist.clear();
        servers.stop();
    }

    /** Types the account into the sign-in form (from: the "from" extra) and submits it. */
    static SignInActivity submit(String from, String user, String password, String url) {
        // setup() takes the activity through create, start and resume, so the form's views exist
        // before the fields are filled.
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("from", from)).setup().get();
        activity.username.setText(user);
        activity.password.setText(password);
        activity.host.setText(url);
        // Resetting first makes the wait below end on this submit's toast and not on one left over
        // from earlier.
        ShadowToast.reset();
        activity.findViewById(R.id.connect_btn_submit).performClick();
        // The wait ends on any toast, so both the success path and the failure path must show one.
        until(() -> toast() != null);
        return activity;
    }

    /**
     * Returns the launched class name, or null when nothing was started; getNextStartedActivity
     * removes the intent it returns, so each call sees a later launch.
     */
    static String next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void anAccountOfThePanelIsStoredAndOpensTheHome() {
        SignInActivity activity = submit(null, Panel.USER, Panel.PASS, servers.url);

        assertEquals(OneUIActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        UserAccount stored = new StreamDatabase(activity).getUsers().get(0);
        assertEquals(Panel.USER, stored.name);
        assertEquals(Panel.PASS, stored.userPass);
        assertEquals(servers.url, stored.userUrl);
        // A panel sign-in outside stream mode is stored as xui, while the stream-mode test below
        // expects stream.
        assertEquals("xui", stored.userType);
        assertEquals(stored.id, prefs().getString("user_id", ""));
        assertEquals("one_ui", prefs().getString("login_type", ""));
        assertTrue(prefs().getBoolean("islogged", false));
        assertEquals(servers.url, new AppPrefs(activity, 18).getServerUrl());
    }

    @Test
    public void aWrongPasswordOrNoServerLeavesTheUserOnTheForm() {
        // Two failures in one loop: the local server with a wrong password, and port 1 on
        // localhost with no server behind it. Both must show the same error and bring the submit
        // label back.
        for (String url : new String[]{servers.url, "http://127.0.0.1:1/"}) {
            SignInActivity activity = submit(null, Panel.USER, "wrong", url);
            assertEquals(activity.getString(R.string.err_login_failed), toast());
            assertNull(next(activity));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.connect_btn_txt).getVisibility());
        }
        // Only the first pass reaches the local server, so exactly one request is logged in total.
        assertEquals(1, servers.requests.size());
        assertFalse(prefs().getBoolean("islogged", false));
        assertTrue(new StreamDatabase(RuntimeEnvironment.getApplication()).getUsers().isEmpty());
    }

    @Test
    public void missingFieldsATrailingSpaceOrABlacklistedServerSendNothing() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.findViewById(R.id.connect_btn_submit).performClick();
        assertNotNull(activity.username.getError());
        assertNotNull(activity.password.getError());
        assertNotNull(activity.host.getError());

        activity.username.setText(Panel.USER);
        // A trailing space in the password is rejected with its own error and is not trimmed.
        activity.password.setText(Panel.PASS + " ");
        activity.host.setText(servers.url);
        activity.findViewById(R.id.connect_btn_submit).performClick();
        assertEquals(activity.getString(R.string.error_empty_space_found), activity.password.getError().toString());

        AppConfig.blacklist.add(new DnsEntry("Blocked", "127.0.0.1"));
        activity.password.setText(Panel.PASS);
        activity.findViewById(R.id.connect_btn_submit).performClick();
        idle();
        assertEquals("Blacklist", toast());
        assertTrue(servers.requests.isEmpty());
    }

    @Test
    public void inStreamModeTheChosenServerOfTheListIsTheOneSignedIn() {
        prefs().edit().putBoolean("is_stream_dns", true).commit();
        StreamDatabase database = new StreamDatabase(RuntimeEnvironment.getApplication());
        database.addDns("tbl_dns_stream", new DnsEntry("Elsewhere", "http://127.0.0.1:1/"));
        database.addDns("tbl_dns_stream", new DnsEntry("Local", servers.url));
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class,
                new Intent().putExtra("from", "stream")).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_stream).getVisibility());
        assertEquals("http://127.0.0.1:1/", activity.host.getText().toString());

        activity.dns_list.scrollToPosition(1);
        row(activity.dns_list, 1).performClick();
        activity.username.setText(Panel.USER);
        activity.password.setText(Panel.PASS);
        // The host is overwritten after the row is chosen, yet the stored account gets the chosen
        // server's URL, so in this mode the list choice wins.
        activity.host.setText("typed over");
        activity.findViewById(R.id.connect_btn_submit).performClick();
        until(() -> toast() != null);

        assertEquals(OneUIActivity.class.getName(), next(activity));
        assertEquals(servers.url, new StreamDatabase(activity).getUsers().get(0).userUrl);
        assertEquals("stream", new StreamDatabase(activity).getUsers().get(0).userType);
        assertEquals("stream", prefs().getString("login_type", ""));
    }
}
