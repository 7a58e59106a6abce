package collect;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Stand-in for Guava's RegularImmutableList (package-private in Guava): hands on to a real
 * ImmutableList; count is its size.
 */
public final class ArrayFrozenList extends FrozenList {

    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(ImmutableList.of());

    public final ImmutableList<Object> list;
    public final int count;

    public ArrayFrozenList(ImmutableList<Object> list) {
        this.list = list;
        this.count = list.size();
    }

    @Override
    protected List<Object> delegate() {
        return list;
    }
}
