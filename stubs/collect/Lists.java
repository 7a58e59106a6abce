package collect;

import com.google.common.collect.Iterables;

import java.util.List;

/**
 * Stand-in for Guava's first and last element helpers; hands on to Guava's Iterables.
 */
public final class Lists {

    public static Object firstOrDefault(List list, Object defaultValue) {
        return Iterables.getFirst(list, defaultValue);
    }

    public static Object last(List list) {
        return Iterables.getLast(list);
    }
}
