package app.observer;

/**
 * Stand-in for a listener of Firebase in-app messages.
 */
public interface MessageListener {

    void onMessage(Object source, String message);
}
