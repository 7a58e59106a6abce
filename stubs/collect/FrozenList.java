package collect;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collection;

/**
 * Stand-in for Guava's ImmutableList under an invented name (Guava's can't be subclassed outside
 * its package): a list that hands on to a real ImmutableList, made by the static factories.
 */
public abstract class FrozenList extends ForwardingList<Object> {

    public static ArrayFrozenList copyOf(Collection items) {
        return items instanceof ArrayFrozenList ? (ArrayFrozenList) items : new ArrayFrozenList(ImmutableList.copyOf(items));
    }

    /** The first count elements of the array. */
    public static ArrayFrozenList fromArray(int count, Object[] array) {
        return copyOf(Arrays.asList(array).subList(0, count));
    }

    @Override
    public ListCursor listIterator(int index) {
        return new ListCursor(delegate().listIterator(index));
    }
}
