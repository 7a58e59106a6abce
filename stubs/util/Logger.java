package util;

import android.util.Log;

/**
 * Stand-in for a library's debug logger under an invented name: writes to the Android log.
 */
public final class Logger {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
