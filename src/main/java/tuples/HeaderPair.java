/*
 * Immutable pair typed only as Object, so callers must cast first and second back to what they
 * stored.
 */
package tuples;

/** One header as a name and value pair, as Headers iterates them. */
public final class HeaderPair {
    public final Object first;
    public final Object second;

    public HeaderPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
