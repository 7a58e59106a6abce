package collect;

import com.google.common.collect.ImmutableList;

/**
 * Stand-in for Guava's ImmutableList.Builder under an invented name: hands on to a real one and
 * builds an ArrayFrozenList.
 */
public final class ListBuilder {

    private final ImmutableList.Builder<Object> builder;

    public ListBuilder(int initialCapacity) {
        builder = ImmutableList.builderWithExpectedSize(initialCapacity);
    }

    public ListBuilder add(Object element) {
        builder.add(element);
        return this;
    }

    public ArrayFrozenList build() {
        return new ArrayFrozenList(builder.build());
    }
}
