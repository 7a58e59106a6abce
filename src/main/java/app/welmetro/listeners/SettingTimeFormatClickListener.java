/*
 * Handles clicks on the time format settings screen: mode 0 closes it, mode 1 sets is24Hour to
 * false, and any other mode sets it to true.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingTimeFormatActivity;

public final class SettingTimeFormatClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingTimeFormatActivity activity;

    public SettingTimeFormatClickListener(SettingTimeFormatActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SettingTimeFormatActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Mode 1 clears the flag, and every other nonzero mode sets it. This is the
                // reverse of the player settings listener, where mode 1 sets its flag.
                activity.is24Hour = false;
                break;
            default:
                activity.is24Hour = true;
                break;
        }
    }
}
