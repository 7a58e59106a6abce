package l0;

import androidx.media3.common.MimeTypes;

/** Stands in for Media3's MimeTypes under its obfuscated name. */
public final class L_2 {

    /** The MIME type in its usual spelling (e.g. audio/x-flac as audio/flac). */
    public static String p(String mimeType) {
        return MimeTypes.normalizeMimeType(mimeType);
    }
}
