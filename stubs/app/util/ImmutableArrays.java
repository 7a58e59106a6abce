package app.util;

import com.google.common.collect.ImmutableMap;

/**
 * Stand-in for Guava's map-from-entry-array factory: keysAndValues holds count key and value
 * pairs in turn.
 */
public final class ImmutableArrays {

    public static ImmutableMap fromEntries(int count, Object[] keysAndValues, Object unused) {
        ImmutableMap.Builder builder = ImmutableMap.builder();
        for (int i = 0; i < count; i++) {
            builder.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return builder.buildOrThrow();
    }
}
