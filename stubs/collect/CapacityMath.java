package collect;

/**
 * Stand-in for the growth rule of Guava's collection builders (ImmutableCollection.Builder's
 * expandedCapacity, package-private in Guava, so written here).
 */
public final class CapacityMath {

    /** Returns oldCapacity when it already fits, else at least half again as much as before. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }
}
