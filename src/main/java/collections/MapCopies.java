/*
 * Static copy helper; the copy shares keys and values with the source, so only the map structure
 * itself is independent.
 */
package collections;

import java.util.LinkedHashMap;
import java.util.Map;

/** Map copies. */
public final class MapCopies {
    private MapCopies() {
    }

    /** A new mutable map with the same entries, in the same order. */
    public static Map toMutableMap(Map map) {
        return new LinkedHashMap(map);
    }
}
