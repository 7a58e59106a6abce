/*
 * Robolectric tests of the splash screen's licence check with all outside traffic cut off. offline
 * installs a ProxySelector that sends loopback requests direct and every other host to a closed
 * local port, and restore puts the previous selector back. The tests wait for alert dialogs
 * through shownAfter and press their buttons. They check the title, message and buttons of the
 * error and refusal dialogs.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LauncherActivityTest {
    /**
     * The selector in force before the test. It is kept so restore can reinstate it, because the
     * default is JVM-wide and would otherwise affect later tests.
     */
    private ProxySelector system;

    /** Nothing leaves this machine: every other host goes through a closed local port, so the licence server can't be reached. */
    @Before
    public void offline() {
        system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    @After
    public void restore() {
        ProxySelector.setDefault(system);
    }

    private static AlertDialog shownAfter(Dialog previous) {
        // Waits for a showing dialog that differs from previous, so a dismissed or earlier dialog
        // never counts. A null previous accepts the first dialog shown.
        until(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The splash ends in the licence check; its server can't be reached, so the error offers Retry (a new check) and Exit. */
    @Test
    public void licenceCheckFailsAndOffersRetryAndExit() {
        LauncherActivity screen = start(LauncherActivity.class);
        AlertDialog error = shownAfter(null);
        assertEquals("No internet connection", ((TextView) error.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(2, LauncherActivity.launcherState);
        assertEquals("Retry", error.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        // Retry is the negative button. It starts a new check, which fails again and shows a
        // different dialog.
        error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        AlertDialog again = shownAfter(error);
        assertNotSame(error, again);
        assertFalse(screen.isFinishing());
        assertEquals("Exit", again.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish triggered by Exit happens once the looper idles.
        idle();
        assertTrue(screen.isFinishing());
    }

    /** A refusal from the licence server shows its message with Exit only. */
    @Test
    public void refusalOffersOnlyExit() {
        LauncherActivity screen = start(LauncherActivity.class);
        AlertDialog unreachable = shownAfter(null);
        // onError is called directly with a refusal message, since the real server can't be
        // reached.
        screen.onError("Invalid purchase code");
        AlertDialog refusal = shownAfter(unreachable);
        assertEquals("Licence error", ((TextView) refusal.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Invalid purchase code", ((TextView) refusal.findViewById(android.R.id.message)).getText().toString());
        // For a refusal the negative Retry button is GONE, leaving Exit as the only choice.
        assertEquals(View.GONE, refusal.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }
}
