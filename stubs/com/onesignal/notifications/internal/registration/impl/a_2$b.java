package com.onesignal.notifications.internal.registration.impl;

import android.content.DialogInterface;

/**
 * Stand-in for the button handler of OneSignal's upgrade prompt under an invented name: any answer
 * closes the dialog, as there is nothing to upgrade here.
 */
public final class a_2$b {

    public static void a(a_2 prompt, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
