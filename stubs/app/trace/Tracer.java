package app.trace;

/**
 * Stand-in for PerfMark tracing, which is off: begin() marks nothing and scope is the closed
 * scope.
 */
public final class Tracer {

    public static final Object scope = new Object();

    public static void begin() {
    }
}
