package util;

/**
 * Stand-in for Media3's argument assertion.
 */
public final class ArgumentChecks {

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
