package app.source;

import app.observer.MessageListener;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for a Firebase message source and its listeners.
 */
public class MessageSource {

    public final CopyOnWriteArrayList<MessageListener> listeners = new CopyOnWriteArrayList<>();

    public Iterable<MessageListener> getListeners() {
        return listeners;
    }

    public Object getInstance() {
        return this;
    }
}
