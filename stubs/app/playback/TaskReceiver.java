package app.playback;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.BaseAsyncTask;

/**
 * Stand-in for AppCompat's auto night mode receiver under the app's name: tells its manager
 * (a BaseAsyncTask in that role) that the time or power state changed.
 */
public final class TaskReceiver extends BroadcastReceiver {
    public final BaseAsyncTask manager;

    public TaskReceiver(BaseAsyncTask manager, int kind) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.onAbort();
    }
}
