package text;

import java.util.Locale;

/** Stands in for Media3's RTSP header name normalizing: names compare case-blind. */
public final class OptionCallback {

    public static String normalize(String name) {
        return name.toLowerCase(Locale.US);
    }
}
