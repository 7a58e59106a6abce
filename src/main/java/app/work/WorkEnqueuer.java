/*
 * Callback with one method that starts enqueuing work, given a Context and a reschedule flag.
 */
package app.work;

import android.content.Context;

public interface WorkEnqueuer {
    void beginEnqueueingWork(Context context, boolean rescheduleReceiver);
}
