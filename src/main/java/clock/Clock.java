/*
 * Abstraction supplying the current time in milliseconds through getCurrentTimeMillis.
 */
package clock;

public interface Clock {
    public long getCurrentTimeMillis();
}
