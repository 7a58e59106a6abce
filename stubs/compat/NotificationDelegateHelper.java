package compat;

import android.app.NotificationManager;

/**
 * Stand-in for Firebase Messaging's notification-delegate calls (API 29 and later) under an
 * invented name: names Play services as the app's notification delegate, or clears it.
 */
public final class NotificationDelegateHelper {

    public static void setDelegate(NotificationManager manager) {
        manager.setNotificationDelegate("com.google.android.gms");
    }

    public static void clearDelegate(NotificationManager manager) {
        manager.setNotificationDelegate(null);
    }
}
