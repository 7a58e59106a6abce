/*
 * Handles clicks on the multi-screen settings screen. Mode 0 closes the activity, and any other
 * mode opens AppDialogs.showLockedDialog with a LoaderCallback built on the same activity with
 * mode 28.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.view.View;

import app.dialog.AppDialogs;
import app.dispatch2.LoaderCallback;
import lantevik.welmetro.activity.SettingMultiScreenActivity;

public final class SettingMultiScreenClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingMultiScreenActivity activity;

    public SettingMultiScreenClickListener(SettingMultiScreenActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            // Every nonzero mode reaches this branch, not only 1.
            default:
                AppDialogs.showLockedDialog(activity, new LoaderCallback(activity, 28));
                break;
        }
    }
}
