package collect;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

/**
 * Stand-in for Guava's UnmodifiableListIterator under an invented name: hands on to an immutable
 * list's own iterator, which refuses changes.
 */
public final class ListCursor extends ForwardingListIterator<Object> {

    private final ListIterator<Object> iterator;

    ListCursor(ListIterator<Object> iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator<Object> delegate() {
        return iterator;
    }
}
