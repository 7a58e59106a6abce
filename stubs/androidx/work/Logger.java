package androidx.work;

import android.util.Log;

/**
 * Stand-in for WorkManager's Logger; hands on to Android's log.
 */
public final class Logger {

    private static final Logger INSTANCE = new Logger();

    public static Logger get() {
        return INSTANCE;
    }

    public void debug(String tag, String message) {
        // Debug messages are always written here, while WorkManager's default logger drops
        // messages below its minimum level, Log.INFO unless configured.
        Log.d(tag, message);
    }

    public void debug(String tag, String message, Throwable throwable) {
        Log.d(tag, message, throwable);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void error(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
