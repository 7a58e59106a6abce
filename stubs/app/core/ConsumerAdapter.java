package app.core;

/**
 * Stand-in for a one-argument consumer.
 */
public interface ConsumerAdapter {

    void accept(Object value);
}
