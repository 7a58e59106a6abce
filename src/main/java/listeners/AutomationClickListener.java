/*
 * Handles the automation settings clicks: kind 0 closes the screen, and any other kind offers 1,
 * 2, 3, 5, 6, 12 or 24 hours in a list dialog with the activity's current hours preselected.
 */
package listeners;

import android.view.View;

import java.util.ArrayList;

import app.dialog.AppDialogs;
import app.welmetro.listeners.GenericCallback;
import lantevik.welmetro.activity.SettingAutomationActivity;
import model.Option;

/**
 * Clicks of the automation settings: 0 closes the screen, 1 picks the update interval in hours
 * from a list (GenericCallback mode 5 takes the choice).
 */
public final class AutomationClickListener implements View.OnClickListener {

    public final SettingAutomationActivity activity;
    public final int kind;

    public AutomationClickListener(SettingAutomationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            // The default branch covers every kind other than 0, not only 1.
            default: {
                ArrayList<Option> hours = new ArrayList<>();
                for (int h : new int[]{1, 2, 3, 5, 6, 12, 24}) {
                    // Each option is labelled "N Hours" and carries N as its value, for example
                    // "12 Hours" with 12.
                    hours.add(new Option(h + " Hours", h));
                }
                AppDialogs.showListDialog(activity, hours, activity.hours, "Update every", new GenericCallback(activity, 5));
                break;
            }
        }
    }
}
