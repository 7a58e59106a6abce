package com.onesignal.core.activities;

import android.app.Activity;

/**
 * Stand-in for OneSignal's permission prompt screen: a push never comes here, so a permission
 * answer only closes the screen.
 */
public class PermissionsActivity extends Activity {

    /** Handles the permission result posted back to the screen. */
    public static void a(PermissionsActivity activity, String[] permissions, int[] grantResults) {
        // Permissions and grant results are ignored here.
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
