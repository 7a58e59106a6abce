package app.util;

import com.google.common.collect.ImmutableList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Guava's list multimap as RTSP headers use it: names in insertion order, each with
 * its values.
 */
public final class HeaderMultimap {

    public final Map<String, List<String>> map = new LinkedHashMap<>();

    public void put(String key, String value) {
        map.computeIfAbsent(key, k -> new java.util.ArrayList<>()).add(value);
    }

    public ImmutableList get(String key) {
        List<String> values = map.get(key);
        // This gives a copy, while Guava's mutable list multimaps give a live view instead.
        return values == null ? ImmutableList.of() : ImmutableList.copyOf(values);
    }
}
