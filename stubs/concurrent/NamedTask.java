package concurrent;

/**
 * Stand-in for OkHttp's internal Task: a named unit of work that a TaskQueue runs. The app's
 * OkHttp (3.14) has no task runner (it came with OkHttp 4): tasks run on a JDK scheduled executor.
 */
public abstract class NamedTask {

    /**
     * The name and cancelable flag are ignored here.
     */
    public NamedTask(String name, boolean cancelable) {
    }

    /** Runs once; returns the delay in nanoseconds before it runs again, or -1 for never. */
    public abstract long runOnce();
}
