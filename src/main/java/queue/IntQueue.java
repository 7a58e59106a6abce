/*
 * Queue that can also report the priority for a given int id.
 */
package queue;

public interface IntQueue extends Queue {
    int priorityOf(int id);
}
