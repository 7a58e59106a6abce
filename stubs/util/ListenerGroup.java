package util;

import android.os.Handler;

import androidx.media3.common.util.ListenerSet;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in for Media3's ListenerSet internals (the fields its handler message reads): the listener
 * holders, the iteration-finished event and the handler on the listeners' looper.
 */
public final class ListenerGroup {
    public final CopyOnWriteArraySet<ListenerHolder> holders = new CopyOnWriteArraySet<>();
    public ListenerSet.IterationFinishedEvent finishedEvent;
    public Wrapper handler;

    /** The looper's handler, as MessageHandlerCallback reads it. */
    public static final class Wrapper {
        public Handler looperHandler;
    }
}
