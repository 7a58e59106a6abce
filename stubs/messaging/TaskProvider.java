package messaging;

/**
 * Stand-in for a Firebase messaging task body: fetch() makes the task's value.
 */
public interface TaskProvider {

    Object fetch() throws Exception;
}
