/*
 * Converts text to and from UTF-8 base64 with Android's Base64.
 */
package androidx.nemosofts.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 text, as the panel's protocol needs it: EPG titles arrive base64-encoded, and the
 * relay API takes its request data base64-encoded.
 */
public final class EncrypterUtils {

    private EncrypterUtils() {
    }

    public static String toBase64(String text) {
        // NO_WRAP keeps the output on one line, so it can be sent as request data without breaks.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text that {@code encoded} holds; an empty or malformed value gives "". */
    public static String decodeBase64(String encoded) {
        if (encoded == null || encoded.isEmpty()) {
            return "";
        }
        try {
            // DEFAULT decoding accepts line breaks in the input; bad base64 throws
            // IllegalArgumentException, which is turned into an empty string.
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
