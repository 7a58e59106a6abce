/*
 * Static helpers only, never instantiated; the throw helper always ends in an exception, so a
 * caller never continues past it.
 */
package collections;

/** Collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** Thrown when an index counted over a collection overflows int. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
