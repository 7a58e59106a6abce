package concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** Stand-in for OkHttp's internal TaskRunner (not in the app's OkHttp 3.14): a scheduled executor. */
public final class TaskRunner {
    /** The shared runner (OkHttp's TaskRunner.INSTANCE), as connection pools are built on it. */
    public static final TaskRunner i = new TaskRunner();
    /**
     * One thread runs every queue's tasks here, unlike OkHttp's pooled runner.
     */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
