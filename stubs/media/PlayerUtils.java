package media;

import android.os.Handler;
import android.os.Looper;
import androidx.media3.common.util.Util;

/**
 * Stand-in for Media3's Util under invented names; hands on to it.
 */
public final class PlayerUtils {

    public static final int SDK_INT = Util.SDK_INT;

    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** A handler on the current thread's looper, or the main one. */
    public static Handler createHandler(Handler.Callback callback) {
        Looper looper = Looper.myLooper();
        return new Handler(looper != null ? looper : Looper.getMainLooper(), callback);
    }

    /** The user agent "name/version (Linux; Android ...)" for the app's HTTP requests. */
    public static String getUserAgent(android.content.Context context, String applicationName) {
        return Util.getUserAgent(context, applicationName);
    }

    /** The stream type of the address: 0 DASH, 1 SmoothStreaming, 2 HLS, 3 RTSP, 4 other. */
    public static int getMediaType(android.net.Uri uri) {
        return Util.inferContentType(uri);
    }

    /** Runs at once on the handler's own thread, else posts; false once the handler is gone. */
    public static boolean post(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
