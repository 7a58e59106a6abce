/*
 * Handles the look settings clicks: kind 0 closes the screen, kind 1 offers blur radii in a list
 * dialog with the activity's lastValue preselected, and the theme kinds call applyTheme with a
 * page number. Kinds 2, 3 and 4 pass true with pages 0, 2 and 3; every other kind passes false
 * with page 1.
 */
package listeners;

import android.view.View;

import java.util.ArrayList;

import app.dialog.AppDialogs;
import app.welmetro.listeners.GenericCallback;
import lantevik.welmetro.activity.SettingUIActivity;
import model.Option;

/**
 * Clicks of the look settings: 0 closes the screen, 1 picks the background blur radius from a
 * list (GenericCallback takes the choice), 2 to 5 are the theme tabs (first, third, fourth, second:
 * pages 0, 2, 3 and 1; page 1 is the light theme).
 */
public final class SettingUiClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final int kind;

    public SettingUiClickListener(SettingUIActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1: {
                ArrayList<Option> radii = new ArrayList<>();
                // The radii step by 5 from 0 to 25, giving six options: 0, 5, 10, 15, 20 and 25.
                for (int radius = 0; radius <= 25; radius += 5) {
                    radii.add(new Option(String.valueOf(radius), radius));
                }
                AppDialogs.showListDialog(activity, radii, activity.lastValue, "Blur", new GenericCallback(activity, 0));
                break;
            }
            case 2:
                activity.applyTheme(true, 0);
                break;
            case 3:
                activity.applyTheme(true, 2);
                break;
            case 4:
                activity.applyTheme(true, 3);
                break;
            // The default covers kind 5 and any kind not handled above.
            default:
                activity.applyTheme(false, 1);
                break;
        }
    }
}
