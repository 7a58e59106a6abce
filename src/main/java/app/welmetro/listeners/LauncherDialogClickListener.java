/*
 * Dialog button handler whose mode picks the action. Mode 0 retries the launch on
 * LauncherActivity, and mode 1 finishes it. Any other mode forwards the dialog and button to
 * a_2$b.a, with target cast to the registration class, so target's type must match the mode.
 */
package app.welmetro.listeners;

import android.content.DialogInterface;

import com.onesignal.notifications.internal.registration.impl.a_2$b;

import lantevik.welmetro.activity.LauncherActivity;

public final class LauncherDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public LauncherDialogClickListener(Object obj, int t) {
        this.mode = t;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int t) {
        switch (this.mode) {
            case 0:
                int i = LauncherActivity.UNSET_INDEX;
                ((LauncherActivity) this.target).retry();
                return;
            case 1:
                int i2 = LauncherActivity.UNSET_INDEX;
                ((LauncherActivity) this.target).finish();
                return;
            default:
                a_2$b.a((com.onesignal.notifications.internal.registration.impl.a_2) this.target, dialogInterface, t);
                return;
        }
    }
}
