package Q7;

/** Stand-in for Kotlin's Intrinsics null checks under an invented name. */
public final class NullChecks {

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            // Unlike Kotlin's message, this one omits the calling method.
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + paramName);
        }
    }
}
