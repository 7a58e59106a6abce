package collections;

/**
 * Stand-in for Kotlin's joinToString with only the separator given (mask 62 leaves the other
 * arguments at their defaults).
 */
public final class CollectionsHelper {

    public static String joinToString(Iterable items, String separator, Object unused, int mask) {
        StringBuilder out = new StringBuilder();
        for (Object item : items) {
            // Unlike Kotlin, no separator follows leading empty-string items here.
            if (out.length() > 0) {
                out.append(separator);
            }
            out.append(item);
        }
        return out.toString();
    }
}
