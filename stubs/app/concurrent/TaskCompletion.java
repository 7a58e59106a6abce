package app.concurrent;

/**
 * Stand-in for a task completion handle: completes with a value or a failure.
 */
public interface TaskCompletion {

    void set(Object result);

    void setException(Exception exception);
}
