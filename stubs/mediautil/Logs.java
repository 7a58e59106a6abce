package mediautil;

/**
 * Stand-in for a Media3 log call under an invented name; hands on to Media3's Log.
 */
public final class Logs {

    public static void warn(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.w(tag, message, throwable);
    }
}
