package download;

import android.app.Activity;
import app.dispatch2.LoaderCallback;
import app.net.http.Hosts;
import app.speedtest.SpeedReport;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The network speed test: downloads the test file on its own thread and reports the rate
 * reached so far to the callback about every 200 ms and at the end. Mode 1 is a download test,
 * whose rate stands for both directions. The file's host goes through {@link Hosts}.
 */
public final class DownloadTask {

    public Activity activity;
    public LoaderCallback callback;
    public String url;
    public int mode;
    public volatile boolean finished;

    public void start() {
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
            try (InputStream in = connection.getInputStream()) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes += n;
                    long now = System.nanoTime();
                    if (now - lastReport >= 200_000_000L) {
                        report(bytes, now - start);
                        lastReport = now;
                    }
                }
            }
            report(bytes, System.nanoTime() - start);
        } catch (Exception e) {
            // The test stops where it failed; the last rate reported stands.
        } finally {
            finished = true;
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void report(long bytes, long elapsedNanos) {
        if (elapsedNanos <= 0 || activity.isFinishing()) {
            return;
        }
        double bitsPerSecond = bytes * 8 * 1e9 / elapsedNanos;
        callback.onSpeedReport(new SpeedReport(bitsPerSecond, mode == 1 ? bitsPerSecond : 0));
    }
}
