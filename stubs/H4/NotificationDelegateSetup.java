package H4;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import U8.ProxyPreferences;

/**
 * Stand-in for Firebase Messaging's proxy notification initializer. Play services aren't here,
 * so no notification delegate is set: it records that the setup ran and completes the task.
 */
public final class NotificationDelegateSetup implements Runnable {
    public final Context context;
    public final TaskCompletionSource source;

    public NotificationDelegateSetup(Context context, boolean enabled, TaskCompletionSource source) {
        this.context = context;
        this.source = source;
    }

    @Override
    public void run() {
        ProxyPreferences.getPreferences(context).edit().putBoolean("proxy_notification_initialized", true).apply();
        source.trySetResult(null);
    }
}
