package app.executor;

import android.os.StrictMode;

/**
 * Stand-in for an executor thread set-up: the thread priority and an optional StrictMode policy.
 */
public final class PriorityTask {

    public final int priority;
    public final StrictMode.ThreadPolicy threadPolicy;

    public PriorityTask(int priority, StrictMode.ThreadPolicy threadPolicy) {
        this.priority = priority;
        this.threadPolicy = threadPolicy;
    }
}
