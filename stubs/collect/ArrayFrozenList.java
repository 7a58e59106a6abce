package collect;

/**
 * Stand-in for Guava's array-backed immutable list: the first count slots of items.
 */
public final class ArrayFrozenList extends FrozenList {

    public static final ArrayFrozenList EMPTY = new ArrayFrozenList(new Object[0], 0);

    public final Object[] items;
    public final int count;

    public ArrayFrozenList(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= count) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + count);
        }
        return items[index];
    }

    @Override
    public int size() {
        return count;
    }
}
