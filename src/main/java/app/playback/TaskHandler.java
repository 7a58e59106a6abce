/*
 * Handler on a given looper that ties a session to one pending TaskRunnable, which command 0
 * clears.
 */
package app.playback;

import android.os.Handler;
import android.os.Looper;

public final class TaskHandler extends Handler {

    public final MediaSessionImpl player;
    public TaskRunnable pendingTask;

    public TaskHandler(MediaSessionImpl player, Looper looper) {
        super(looper);
        this.player = player;
    }
}
