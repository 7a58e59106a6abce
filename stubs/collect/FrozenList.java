package collect;

import java.util.AbstractList;
import java.util.Collection;
import java.util.Objects;

/**
 * Stand-in for Guava's immutable list under an invented name: a read-only list over an array,
 * made by the static factories.
 */
public abstract class FrozenList extends AbstractList<Object> {

    public static ArrayFrozenList copyOf(Collection items) {
        if (items instanceof ArrayFrozenList) {
            return (ArrayFrozenList) items;
        }
        Object[] array = items.toArray();
        for (Object item : array) {
            Objects.requireNonNull(item);
        }
        return array.length == 0 ? ArrayFrozenList.EMPTY : new ArrayFrozenList(array, array.length);
    }

    /** Wraps the first count elements of the array without copying. */
    public static ArrayFrozenList fromArray(int count, Object[] array) {
        return count == 0 ? ArrayFrozenList.EMPTY : new ArrayFrozenList(array, count);
    }

    @Override
    public ListCursor listIterator(int index) {
        return new ListCursor(this, index);
    }
}
