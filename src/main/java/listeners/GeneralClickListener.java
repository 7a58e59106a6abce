/*
 * Handles the general settings clicks: kind 0 closes the screen, and any other kind offers 10, 20,
 * 30, 40 or 50 in a list dialog with the current limit preselected. Kind 1 edits movieLimit and
 * the rest edit liveLimit.
 */
package listeners;

import android.view.View;

import java.util.ArrayList;

import app.dialog.AppDialogs;
import app.welmetro.listeners.LimitChangeListener;
import lantevik.welmetro.activity.SettingGeneralActivity;
import model.Option;

/**
 * Clicks of the general settings: 0 closes the screen, 1 and 2 pick how many recent movies and
 * recent channels to keep (LimitChangeListener kinds 0 and 1 take the choice).
 */
public final class GeneralClickListener implements View.OnClickListener {

    public final SettingGeneralActivity activity;
    public final int kind;

    public GeneralClickListener(SettingGeneralActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.finish();
            return;
        }
        // The list is built only after the early return, so closing the screen never builds it.
        ArrayList<Option> limits = new ArrayList<>();
        for (int n = 10; n <= 50; n += 10) {
            limits.add(new Option(String.valueOf(n), n));
        }
        switch (kind) {
            case 1:
                AppDialogs.showListDialog(activity, limits, activity.movieLimit, "Movies", new LimitChangeListener(activity, 0));
                break;
            // The default covers kind 2 and any other kind except 0 and 1.
            default:
                AppDialogs.showListDialog(activity, limits, activity.liveLimit, "Live TV", new LimitChangeListener(activity, 1));
                break;
        }
    }
}
