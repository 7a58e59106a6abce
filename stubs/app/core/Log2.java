package app.core;

/**
 * Stand-in for a Media3 log helper under an invented name; hands on to Media3's Log.
 */
public final class Log2 {

    public static void error(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.w(tag, message, throwable);
    }
}
