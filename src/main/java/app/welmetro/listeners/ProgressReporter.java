/*
 * Fills two roles through the same fields, which share the started flag. As a MediaClock, target
 * holds PlaybackParameters, lastUpdateMs is the base position in microseconds and lastPosition is
 * the elapsedRealtime at that base. As a download progress sink, target holds the DownloadService
 * and reports are throttled to one per 100 ms plus the final one. Each report goes through a
 * main-looper CallbackHandler or as a percent message to the service's handler.
 */
package app.welmetro.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.MediaClock;

import handlers.CallbackHandler;
import lantevik.welmetro.activity.DownloadService;
import text.StringHelpers;

public final class ProgressReporter implements MediaClock {

    /**
     * The casts below throw ClassCastException if target holds the other role's object.
     */
    public Object target;
    public long lastUpdateMs, lastPosition;
    public Object handler;
    public boolean started;

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return ((PlaybackParameters) target);
    }

    @Override
    public long getPositionUs() {
        long positionUs = lastUpdateMs;
        if (started) {
            long timeSinceLastUpdateMs =
                    (SystemClock.elapsedRealtime() - lastPosition);
            PlaybackParameters playbackParameters = ((PlaybackParameters) target);
            // With base 1,000,000 us and 250 ms elapsed, speed 1 gives 1,250,000 us; at speed 2
            // the elapsed time adds 500,000 us instead.
            if (Float.compare(playbackParameters.speed, 1) == 0) {
                positionUs += Util.msToUs(timeSinceLastUpdateMs);
            } else {
                positionUs += playbackParameters.getMediaTimeUsForPlayoutTimeMs(timeSinceLastUpdateMs);
            }
        }
        return positionUs;
    }

    @Override
    public boolean hasSkippedSilenceSinceLastCall() {
        return false;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (started) {
            // Folds the time elapsed under the old speed into the base first, so the new speed
            // applies only from now on.
            setLastUpdateMs(getPositionUs());
        }
        target = playbackParameters;
    }

    public void ensureHandler() {
        if (((CallbackHandler) handler) != null) return;
        // Locking on the class makes concurrent first calls create a single handler, bound to the
        // main looper.
        synchronized (ProgressReporter.class) {
            if (((CallbackHandler) handler) == null) {
                handler = new CallbackHandler(this, Looper.getMainLooper(), 3);
            }
        }
    }

    public void onTransferProgress(long bytesRead, long totalBytes, float progress) {
        Message msg;
        // The first call sends one start message: what 0 to the service's handler on the main
        // thread, otherwise what 1 with totalBytes through the CallbackHandler.
        if (!started) {
            if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
                DownloadService target = ((DownloadService) this.target);
                msg = target.handler.obtainMessage();
                msg.what = 0;
                target.handler.sendMessage(msg);
            } else {
                ensureHandler();
                msg = ((CallbackHandler) handler).obtainMessage();
                msg.what = 1;
                Bundle bundle = new Bundle();
                bundle.putLong("totalBytes", totalBytes);
                msg.setData(bundle);
                ((CallbackHandler) handler).sendMessage(msg);
            }
            started = true;
        }

        // If all three values are -1, a -1 report is passed on, skipping the throttle and the
        // finish check.
        if (bytesRead == -1L && totalBytes == -1L && progress == -1.0F) {
            postProgress(-1L, -1L, -1.0F,
                    -1.0F);
            return;
        }

        var now = System.currentTimeMillis();
        var timeSinceLastUpdate = (now - lastUpdateMs);
        // lastUpdateMs starts at 0, so the first report always passes the 100 ms check.
        if (timeSinceLastUpdate >= 100 ||
                bytesRead == totalBytes ||
                progress >= 1f
        ) {
            // Avoids dividing by zero when two reports land in the same millisecond.
            if (timeSinceLastUpdate == 0) timeSinceLastUpdate += 1;
            // The division is on longs, giving whole bytes per millisecond: 20,000 bytes over 200
            // ms gives 100.
            float speed = (bytesRead - lastPosition) / timeSinceLastUpdate;
            postProgress(bytesRead, totalBytes, progress, speed);
            lastUpdateMs = System.currentTimeMillis();
            lastPosition = bytesRead;
        }

        // Off the main thread, a finished transfer is also reported through the handler
        if ( (bytesRead == totalBytes || progress >= 1f) &&
                !(android.os.Looper.myLooper() == android.os.Looper.getMainLooper())
        ) {
            ensureHandler();
            msg = ((CallbackHandler) handler).obtainMessage();
            msg.what = 3;
            ((CallbackHandler) handler).sendMessage(msg);
        }
    }

    public void postProgress(long numBytes, long totalBytes, float percent, float speed) {
        // Off the main thread the full report goes out as what 2; on the main thread only the
        // percent is sent.
        if (!(android.os.Looper.myLooper() == android.os.Looper.getMainLooper())) {
            ensureHandler();
            Message msg = ((CallbackHandler) handler).obtainMessage();
            msg.what = 2;
            Bundle data = new Bundle();
            data.putLong("numBytes", numBytes);
            data.putLong("totalBytes", totalBytes);
            data.putFloat("percent", percent);
            data.putFloat("speed", speed);
            msg.setData(data);
            ((CallbackHandler) handler).sendMessage(msg);
        } else {
            postPercent(percent);
        }
    }

    public void postPercent(float percent) {
        DownloadService target = ((DownloadService) this.target);
        // Reports are dropped unless stopped is exactly Boolean.FALSE, so a null value drops them
        // too.
        if (Boolean.FALSE.equals(target.stopped)) {
            Handler handler = target.handler;
            Message msg = handler.obtainMessage();
            msg.what = 1;
            // The fraction becomes a whole percent, e.g. 0.456 gives "45", which the service's
            // handler parses as what 1.
            msg.obj = StringHelpers.buildString(new StringBuilder(), (int) (percent * 100), "");
            handler.sendMessage(msg);
        }
    }

    public void setLastUpdateMs(long lastUpdateMs) {
        this.lastUpdateMs = lastUpdateMs;
        // The real-time baseline is reset only while running, so the new base counts from now.
        if (started) {
            this.lastPosition = SystemClock.elapsedRealtime();
        }
    }

    public void markStarted() {
        if (!(started)) {
            // Starting twice keeps the first baseline.
            lastPosition = SystemClock.elapsedRealtime();
            started = true;
        }
    }

}
