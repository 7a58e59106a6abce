package Q7;

/**
 * Stand-in for Kotlin's Intrinsics under an invented name: f throws when a parameter that may not
 * be null is null.
 */
public final class h_2 {

    public static void f(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
