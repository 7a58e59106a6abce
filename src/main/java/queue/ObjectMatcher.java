/*
 * Extends f_2 with a boolean test that accepts any object.
 */
package queue;

import e7.f_2;

public interface ObjectMatcher extends f_2 {
    boolean matches(Object obj);
}
