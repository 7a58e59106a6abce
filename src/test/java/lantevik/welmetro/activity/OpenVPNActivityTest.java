/*
 * Tests the OpenVPN screen. A profile picked as a file is read into vpnStatus with a toast.
 * Connect checks the form, then downloads the profile from the given URL and reports the result or
 * the failure. When the form is invalid, only field errors appear and no request reaches the
 * servers.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class OpenVPNActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Fills the EditText with the given id.
     */
    private static void type(Activity screen, int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    /** A profile file picked is read in; Connect fetches the profile at the URL given and says so, or says that it failed. */
    @Test
    public void readsTheProfileFromAFileOrTheUrl() throws Exception {
        OpenVPNActivity screen = start(OpenVPNActivity.class);
        File profile = new File(RuntimeEnvironment.getApplication().getCacheDir(), "home.ovpn");
        // The file is written with CRLF line endings.
        Files.write(profile.toPath(), "client\r\nremote vpn.example 1194".getBytes());
        screen.findViewById(R.id.statusView).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The screen wraps ACTION_GET_CONTENT in a chooser intent, so the test reads the inner
        // intent from EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(profile)));
        idle();
        // Read line by line and rejoined with "\n", so CRLF becomes LF and the last line also
        // gains a newline.
        assertEquals("client\nremote vpn.example 1194\n", screen.vpnStatus);
        assertEquals("VPN connected", toast());

        type(screen, R.id.username, "vpnuser");
        type(screen, R.id.password, "secret");
        // The panel's playlist URL, so the downloaded body is a playlist starting "#EXTM3U".
        type(screen, R.id.edittext_host, servers.url + "get.php?username=demo&password=demo123&type=m3u_plus");
        screen.findViewById(R.id.start).performClick();
        until(() -> String.valueOf(toast()).startsWith("Downloaded OVPN Config: "));
        assertTrue(screen.vpnStatus.startsWith("#EXTM3U"));
        assertEquals("Downloaded OVPN Config: " + screen.vpnStatus, toast());

        type(screen, R.id.edittext_host, servers.url + "missing.ovpn");
        screen.findViewById(R.id.start).performClick();
        // A URL the panel cannot serve ends in a failure toast.
        until(() -> "VPN connection failed".equals(toast()));
        assertEquals("VPN connection failed", toast());
    }

    /** Connect checks the form first: each empty field says so, a password ending in a space too, and nothing is fetched. */
    @Test
    public void checksTheFormBeforeConnecting() {
        OpenVPNActivity screen = start(OpenVPNActivity.class);
        screen.findViewById(R.id.start).performClick();
        // Each of the three empty fields gets its own error, and focus lands on the password
        // field.
        assertEquals("This field is required", screen.passwordField.getError().toString());
        assertEquals("This field is required", screen.usernameField.getError().toString());
        assertEquals("This field is required", screen.serverField.getError().toString());
        assertTrue(screen.passwordField.hasFocus());
        type(screen, R.id.username, "vpnuser");
        type(screen, R.id.password, "secret ");
        type(screen, R.id.edittext_host, servers.url + "profile.ovpn");
        screen.findViewById(R.id.start).performClick();
        // A trailing space in the password is rejected, even when every field is filled.
        assertEquals("Remove the space at the end", screen.passwordField.getError().toString());
        idle();
        // Failed checks stop the connect before any download starts.
        assertTrue(servers.requests.isEmpty());
    }
}
