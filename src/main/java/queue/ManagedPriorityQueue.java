/*
 * Combines IntQueue with V8.b_2, a different b_2 from ManagedIntQueue's.
 */
package queue;

import V8.b_2;

public interface ManagedPriorityQueue extends IntQueue, b_2 {

}
