package collect;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Stand-in for Guava's CollectPreconditions (package-private in Guava): its size and entry
 * checks, made with Guava's Preconditions.
 */
public final class Arguments {

    public static int checkNonNegative(int value, String name) {
        checkArgument(value >= 0, "%s cannot be negative but was: %s", name, value);
        return value;
    }

    /** A map entry needs both a key and a value. */
    public static void checkEntry(Object key, Object value) {
        checkNotNull(key, "null key in entry: null=%s", value);
        checkNotNull(value, "null value in entry: %s=null", key);
    }
}
