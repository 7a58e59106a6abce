package app.playback;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Media3's SequencedFutureManager: numbers the updates sent to one controller.
 */
public final class PlayerState {

    private final AtomicInteger nextSequenceNumber = new AtomicInteger();

    public int obtainNextSequenceNumber() {
        return nextSequenceNumber.getAndIncrement();
    }

    public void release() {
    }
}
