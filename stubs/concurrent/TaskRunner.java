package concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for OkHttp's internal TaskRunner: the threads that task queues run on. */
public final class TaskRunner {
    /** The shared runner (OkHttp's TaskRunner.INSTANCE), as connection pools are built on it. */
    public static final TaskRunner i = new TaskRunner();
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
