package app.helpers;

import java.util.Iterator;

/**
 * Stand-in for the check that a list which must be empty has no element.
 */
public final class IteratorHelper {

    public static IllegalStateException fail(Iterator iterator) {
        return new IllegalStateException("Unexpected element " + iterator.next());
    }
}
