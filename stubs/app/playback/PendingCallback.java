package app.playback;

/**
 * Stand-in for Media3's queued controller command: one step run in turn on the session thread.
 */
public interface PendingCallback {

    void run();
}
