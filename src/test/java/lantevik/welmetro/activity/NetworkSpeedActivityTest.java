/*
 * Tests the speed-test screen against the local servers, with no sign-in. Start downloads the test
 * file, then shows the rate in text and on the needle and hides the spinner. A refused host ends
 * in a failure toast. The figure is checked directly through a LoaderCallback report, and an
 * offline device is shown not to start at all.
 */
package lantevik.welmetro.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.dispatch2.LoaderCallback;
import app.speedtest.SpeedReport;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class NetworkSpeedActivityTest {
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** Start downloads the speed-test file, shows the rate reached, turns the needle to it and stops its spinner. */
    @Test
    public void measuresTheSpeedOfTheTestFile() {
        NetworkSpeedActivity screen = start(NetworkSpeedActivity.class);
        screen.findViewById(R.id.btn_start).performClick();
        // The download and the UI update happen asynchronously, so the test waits for both the
        // result text and the hidden spinner.
        until(() -> screen.totalSpeedText.getText().length() > 0 && screen.progressView.getVisibility() == View.GONE);
        assertTrue(servers.requests.contains("GET uploads/1Mo.dat"));
        assertEquals(View.GONE, screen.findViewById(R.id.cardView_main_ns).getVisibility());
        assertTrue(screen.resultView.isShown());
        String total = screen.totalSpeedText.getText().toString();
        // The rate is shown with exactly two decimals.
        assertTrue(total, total.matches("Total Speed: \\d+\\.\\d\\d Mbps"));
        String download = screen.downloadSpeedText.getText().toString();
        assertTrue(download, download.matches("Download Speed: \\d+\\.\\d\\d Mbps"));
        assertTrue(screen.currentSpeed > 0);
        // The needle's rotation is set to the speed value itself.
        assertEquals(screen.currentSpeed, screen.needleView.getRotation(), 0f);
        assertEquals(View.GONE, screen.progressView.getVisibility());
    }

    /** A test file's host that refuses ends the test: a message says so and the spinner stops. */
    @Test
    public void refusedHostSaysSoAndStops() {
        // Points the test file's host at a server that refuses connections, so the download fails.
        System.setProperty("welmetro.hosts", "speedtest.example=http://127.0.0.1:" + servers.refuser.getAddress().getPort());
        NetworkSpeedActivity screen = start(NetworkSpeedActivity.class);
        screen.findViewById(R.id.btn_start).performClick();
        until(() -> toast() != null && screen.progressView.getVisibility() == View.GONE);
        assertEquals("Failed to load the data", toast());
        assertEquals(View.GONE, screen.progressView.getVisibility());
        // A failed test leaves the result text empty.
        assertEquals("", screen.totalSpeedText.getText().toString());
    }

    /** The figure is the mean of the download and upload rates, in Mbit/s to two places. */
    @Test
    public void figureIsTheMeanRateInMbps() {
        NetworkSpeedActivity screen = start(NetworkSpeedActivity.class);
        // 20,123,456 and 10,000,000 bit/s are 20.123456 and 10 Mbit/s. Their mean, 15.061728, is
        // shown as 15.06.
        new LoaderCallback(screen, 25).onSpeedReport(new SpeedReport(20_123_456, 10_000_000));
        // The report's UI updates are posted, so the looper must run before they can be read.
        idle();
        assertEquals(15.06f, screen.currentSpeed, 0f);
        assertEquals(15.06f, screen.lastSpeed, 0f);
        assertEquals("Total Speed: 15.06 Mbps", screen.totalSpeedText.getText().toString());
    }

    /** Offline, the test does not start: a toast says so and the start card stays. */
    @Test
    public void offlineLeavesTheTestUnstarted() {
        NetworkSpeedActivity screen = start(NetworkSpeedActivity.class);
        // With no active network, the screen reports that it is offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.btn_start).performClick();
        idle();
        assertEquals("No internet connection", toast());
        assertEquals(View.VISIBLE, screen.startView.getVisibility());
        // The servers saw no request, so no download was started.
        assertTrue(servers.requests.isEmpty());
    }
}
