package androidx.work.impl.model;

/**
 * Stand-in for WorkManager's WorkSpec: a stored work request, by id and worker class.
 */
public final class WorkSpec {

    public final String id;

    public WorkSpec(String id, String workerClassName) {
        // The worker class name is dropped here, while WorkManager's WorkSpec keeps it.
        this.id = id;
    }
}
