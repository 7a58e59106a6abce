package concurrent;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for OkHttp's internal TaskQueue (not in the app's OkHttp 3.14): runs tasks on its
 * runner after a delay, again while they ask.
 */
public final class TaskQueue {
    public TaskRunner runner;

    public void schedule(NamedTask task, long delayNanos) {
        // This stub offers no cancel, unlike OkHttp's queue.
        runner.executor.schedule(() -> {
            long next = task.runOnce();
            if (next >= 0) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
