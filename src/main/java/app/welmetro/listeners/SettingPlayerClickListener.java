/*
 * Handles clicks on the player settings screen: mode 0 closes it, mode 1 sets hardwareDecoding to
 * true, and any other mode sets it to false.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingPlayerActivity;

public final class SettingPlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingPlayerActivity activity;

    public SettingPlayerClickListener(SettingPlayerActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingPlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Only the activity field changes; this listener saves nothing and updates no
                // view.
                activity.hardwareDecoding = true;
                break;
            default:
                activity.hardwareDecoding = false;
                break;
        }
    }
}
