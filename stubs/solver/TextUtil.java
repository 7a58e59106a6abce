package solver;

/**
 * Stand-in for Kotlin-style string building used by the solver's debug text.
 */
public final class TextUtil {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
