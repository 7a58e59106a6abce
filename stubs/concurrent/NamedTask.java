package concurrent;

/** Stand-in for OkHttp's internal Task: a named unit of work that a TaskQueue runs. */
public abstract class NamedTask {
    public final String name;
    public final boolean cancelable;

    public NamedTask(String name, boolean cancelable) {
        this.name = name;
        this.cancelable = cancelable;
    }

    /** Runs once; returns the delay in nanoseconds before it runs again, or -1 for never. */
    public abstract long runOnce();
}
