/*
 * Minimal queue contract with offer, poll, isEmpty and clear operations.
 */
package queue;

public interface Queue {

    void clear();

    boolean isEmpty();

    boolean offer(Object e);

    Object poll();
}
