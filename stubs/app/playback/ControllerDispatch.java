package app.playback;

import java.util.concurrent.atomic.AtomicBoolean;
import messaging.SessionRegistry;

/**
 * Stand-in for Media3's step that runs one queued controller command on the session thread and
 * then lets the queue go on: in the same drain loop when it ran at once, else by a new drain.
 */
public final class ControllerDispatch implements Runnable {

    public final SessionRegistry registry;
    public final PendingCallback callback;
    public final AtomicBoolean runningSynchronously;
    public final ControllerEntry entry;
    public final AtomicBoolean continueDraining;

    public ControllerDispatch(SessionRegistry registry, PendingCallback callback, AtomicBoolean runningSynchronously,
            ControllerEntry entry, AtomicBoolean continueDraining) {
        this.registry = registry;
        this.callback = callback;
        this.runningSynchronously = runningSynchronously;
        this.entry = entry;
        this.continueDraining = continueDraining;
    }

    @Override
    public void run() {
        callback.run();
        if (runningSynchronously.get()) {
            continueDraining.set(true);
        } else {
            registry.drainQueue(entry);
        }
    }
}
