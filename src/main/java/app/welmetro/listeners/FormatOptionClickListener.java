/*
 * Stores the chosen live format only in the activity field; nothing is saved here, so persisting
 * the choice is up to the activity.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.activity.SettingFormatActivity;

/** Click listener for the format-settings actions. Action 0 finishes the activity;
 *  actions 1, 2 and any other value select live format 0, 1 and 2. */
public final class FormatOptionClickListener implements View.OnClickListener {

    public final int option;
    public final SettingFormatActivity activity;

    public FormatOptionClickListener(SettingFormatActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SettingFormatActivity activity = this.activity;
        // Option codes map to formats shifted down by one, so 1 gives format 0. Code 3, negatives
        // and every other value give format 2.
        switch (option) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.liveFormat = 0;
                break;
            case 2:
                activity.liveFormat = 1;
                break;
            default:
                activity.liveFormat = 2;
                break;
        }
    }
}
