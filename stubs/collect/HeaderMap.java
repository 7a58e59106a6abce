package collect;

import java.util.LinkedHashMap;

/** Stands in for Guava's CompactHashMap as a multimap builder keeps it: name to value builder. */
public final class HeaderMap extends LinkedHashMap<String, Object> {

    public static HeaderMap create() {
        return new HeaderMap();
    }
}
