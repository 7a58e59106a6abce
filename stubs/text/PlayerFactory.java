package text;

import androidx.media3.common.util.Log;

/**
 * Stand-in for Media3's Util and Log helpers under an invented name; hands on to them.
 */
public final class PlayerFactory {

    public static String toUpperAscii(String text) {
        return com.google.common.base.Ascii.toUpperCase(text);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
