package app.rtsp;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Media3's RTSP keep-alive monitor: sends OPTIONS (method 4) every interval while
 * scheduled.
 */
public final class KeepAliveRunnable implements Runnable {

    public final RtspClient client;
    public final long intervalMs;
    public final Handler handler;
    public boolean scheduled;

    public KeepAliveRunnable(RtspClient client, long intervalMs) {
        this.client = client;
        this.intervalMs = intervalMs;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    @Override
    public void run() {
        client.sender.sendRequest(client.sender.buildRequest(4, client.sessionId, java.util.Collections.emptyMap(), client.uri));
        handler.postDelayed(this, intervalMs);
    }
}
