/*
 * Runnable that records in shared preferences that proxy notifications were initialized, then
 * either sets the notification delegate or clears one held by the com.google.android.gms package.
 * It does this only when the binder calling uid is the app's own uid. The task completion source
 * is completed with null on every path, including a rejected caller or a thrown exception, so
 * anything waiting on its task is released.
 */
package messaging;

import compat.NotificationDelegateHelper;
import prefs.PrefsProvider;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class NotificationDelegateSetup implements Runnable {
    public final Context context;
    public final boolean proxyEnabled;
    public final TaskCompletionSource taskSource;

    public NotificationDelegateSetup(final Context context, final boolean proxyEnabled, final TaskCompletionSource taskSource) {
        this.context = context;
        this.proxyEnabled = proxyEnabled;
        this.taskSource = taskSource;
    }

    @Override
    public void run() {
        Context context = this.context;
        TaskCompletionSource taskCompletionSource = this.taskSource;
        setup: {
            try {
                // Outside an incoming binder call, getCallingUid returns this process's own uid,
                // so a direct call from inside the app passes this check.
                if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                    Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                    break setup;
                }
                final SharedPreferences.Editor edit = PrefsProvider.getPrefs(context).edit();
                edit.putBoolean("proxy_notification_initialized", true);
                edit.apply();
                final NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                if (this.proxyEnabled) {
                    NotificationDelegateHelper.setDelegate(notificationManager);
                }
                else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                    NotificationDelegateHelper.clearDelegate(notificationManager);
                }
            }
            finally {
                taskCompletionSource.trySetResult(null);
            }
        }
    }
}
