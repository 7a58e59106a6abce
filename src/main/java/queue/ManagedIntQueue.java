/*
 * Combines IntQueue with g7.b_2 and declares no members of its own.
 */
package queue;

import g7.b_2;

public interface ManagedIntQueue extends IntQueue, b_2 {
}
