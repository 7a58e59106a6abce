package R1;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Stands in for a small static helper class of the obfuscated libraries (inflating a row,
 * building a one-entry Bundle, filling a bitrate map), called also as BandwidthEstimator.
 */
public final class b_2 {

    /** Inflates layoutId with the context of parent, into root when attach is set. */
    public static View h(ViewGroup parent, int layoutId, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attach);
    }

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
