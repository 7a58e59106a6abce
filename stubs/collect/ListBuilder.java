package collect;

import java.util.Arrays;
import java.util.Objects;

/**
 * Stand-in for Guava's immutable list builder: collects non-null elements, growing as
 * CapacityMath says, and builds an ArrayFrozenList.
 */
public final class ListBuilder {

    private Object[] contents;
    private int size;

    public ListBuilder(int initialCapacity) {
        contents = new Object[Arguments.checkNonNegative(initialCapacity, "initialCapacity")];
    }

    public ListBuilder add(Object element) {
        Objects.requireNonNull(element);
        int capacity = CapacityMath.expandedCapacity(contents.length, size + 1);
        if (capacity > contents.length) {
            contents = Arrays.copyOf(contents, capacity);
        }
        contents[size++] = element;
        return this;
    }

    /** The builder's array is handed over, so later adds copy it first. */
    public ArrayFrozenList build() {
        ArrayFrozenList list = FrozenList.fromArray(size, contents);
        contents = Arrays.copyOf(contents, contents.length);
        return list;
    }
}
