/*
 * Measures throughput by timing a plain HTTP read on a background thread and pushing readings to
 * the speed screen. The caller fills the public fields and then calls start; run streams the body
 * through one reused buffer, report turns byte counts into bits per second, and every view change
 * is posted through runOnUiThread. The finished flag is set whether the read succeeds or fails.
 */
package download;

import android.view.View;
import android.widget.Toast;
import androidx.nemosofts.material.Toasty;
import app.dispatch2.LoaderCallback;
import app.net.http.Hosts;
import app.speedtest.SpeedReport;
import app.welmetro.listeners.SpeedTextUpdater;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.NetworkSpeedActivity;

/**
 * The network speed test: downloads the test file on its own thread; about every 200 ms and once
 * the file is in, the rate reached so far turns the needle and shows as the download speed
 * (SpeedTextUpdater mode 0), and at the end the callback reports it. Mode 1 is a download test,
 * whose rate stands for both directions. A failed download says so; either way the spinner
 * stops. The file's host goes through {@link Hosts}.
 */
public final class DownloadTask {

    public NetworkSpeedActivity activity;
    public LoaderCallback callback;
    public String url;
    public int mode;
    /**
     * Volatile so a thread other than the test thread sees the write made in run's finally block.
     */
    public volatile boolean finished;

    public void start() {
        // Network reads are not allowed on Android's main thread, so the test gets its own named
        // thread.
        new Thread(this::run, "speed-test").start();
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(Hosts.map(url)).openConnection();
            connection.setConnectTimeout(10_000);
            connection.setReadTimeout(10_000);
            long start = System.nanoTime();
            long lastReport = start;
            long bytes = 0;
            byte[] buffer = new byte[16 * 1024];
            // The stream is closed even when a read throws; the connection itself is dropped
            // separately in finally.
            try (InputStream in = connection.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes += n;
                    long now = System.nanoTime();
                    // 200,000,000 ns is 200 ms; readings are spaced by time, not by bytes, so a
                    // slow link still reports regularly.
                    if (now - lastReport >= 200_000_000L) {
                        report(bytes, now - start, false);
                        lastReport = now;
                    }
                }
            }
            // The final reading covers the whole transfer, including bytes read since the last
            // timed reading.
            report(bytes, System.nanoTime() - start, true);
        } catch (Exception e) {
            // The test stops where it failed; the last rate reported stands.
            activity.runOnUiThread(() -> Toasty.makeText(activity, true, activity.getString(R.string.refresh_failed), Toast.LENGTH_SHORT));
        } finally {
            finished = true;
            activity.runOnUiThread(() -> activity.progressView.setVisibility(View.GONE));
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A reading: the needle turns from the last reading to this one and the rate shows as the
     * download speed; the last one also goes to the callback as the test's result.
     */
    private void report(long bytes, long elapsedNanos, boolean done) {
        // A zero elapsed time would divide by zero, and a closing screen gets no more readings.
        if (elapsedNanos <= 0 || activity.isFinishing()) {
            return;
        }
        // For 2,500,000 bytes in 1 s: 2,500,000 × 8 × 1e9 / 1e9 = 20,000,000 bit/s, which goes to
        // roundSpeed as 20.0.
        double bitsPerSecond = bytes * 8 * 1e9 / elapsedNanos;
        // The previous value is kept so the needle can move from it to the new one.
        activity.lastSpeed = activity.currentSpeed;
        activity.currentSpeed = NetworkSpeedActivity.roundSpeed((float) (bitsPerSecond / 1E06));
        activity.runOnUiThread(new SpeedTextUpdater(callback, bitsPerSecond, 0));
        if (done) {
            // Mode 1 copies the download rate into the second slot; any other mode puts 0 there.
            callback.onSpeedReport(new SpeedReport(bitsPerSecond, mode == 1 ? bitsPerSecond : 0));
        }
    }
}
