package app.metrics;

/**
 * Stand-in for a metric counter.
 */
public interface Counter {

    void increment();
}
