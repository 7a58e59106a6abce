package clock;

import android.os.SystemClock;

/**
 * Stand-in for data transport's monotonic clock (kind 26): time since boot, deep sleep included.
 */
public final class UptimeClock implements Clock {

    public UptimeClock(int kind) {
    }

    @Override
    public long getCurrentTimeMillis() {
        return SystemClock.elapsedRealtime();
    }
}
