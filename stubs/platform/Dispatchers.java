package platform;

import android.util.Log;

/** Stand-in for OkHttp's Platform under the app's name: its log. */
public final class Dispatchers {
    public static final Dispatchers instance = new Dispatchers();

    /** Logs at OkHttp's levels: 5 is a warning, anything else information. */
    public static void log(int level, String message, Throwable t) {
        Log.println(level == 5 ? Log.WARN : Log.INFO, "OkHttp", message + (t == null ? "" : "\n" + Log.getStackTraceString(t)));
    }
}
