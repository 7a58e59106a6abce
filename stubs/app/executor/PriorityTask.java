package app.executor;

import android.os.StrictMode;

/**
 * Stand-in for an executor thread set-up: the thread priority and an optional StrictMode policy.
 */
public final class PriorityTask {

    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
