package R1;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Stands in for a small static helper class of the obfuscated libraries (building a one-entry
 * Bundle, filling a bitrate map).
 */
public final class b_2 {

    /** A Bundle holding the one string entry, as ad requests pass their extras. */
    public static Bundle g(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** Puts value under key and returns nextKey, so that calls can be chained. */
    public static int putInitialBitrate(long value, HashMap<Integer, Long> map, int key, int nextKey) {
        map.put(key, value);
        return nextKey;
    }
}
