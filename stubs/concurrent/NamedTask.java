package concurrent;

/** Stand-in for OkHttp's internal Task: a named unit of work that a TaskQueue runs. */
public abstract class NamedTask {

    public NamedTask(String name, boolean cancelable) {
    }

    /** Runs once; returns the delay in nanoseconds before it runs again, or -1 for never. */
    public abstract long runOnce();
}
