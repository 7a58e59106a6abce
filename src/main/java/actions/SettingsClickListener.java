/*
 * Routes a top-bar button click to one of four outcomes by the fixed kind number: finishing the
 * category filter with its result, opening the add-playlist screen, opening settings, or closing
 * the current screen. The activity and the kind are set once and never change, so the same
 * listener always does the same thing.
 */
package actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.AddPlaylistActivity;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.SettingActivity;

/**
 * The top-bar button of many screens, picked by kind: 18 closes the category filter with its
 * result, 23 opens the add-playlist screen, 26 opens the settings; every other kind (the back and
 * close buttons: 11, 12, 14, 15, 17, 19, 22, 27) closes the screen.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int kind;

    public SettingsClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
                ((FilterCategoriesActivity) activity).finishWithResult();
                break;
            case 23:
                activity.startActivity(new Intent(activity, AddPlaylistActivity.class));
                break;
            case 26:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            default:
                activity.finish();
                break;
        }
    }
}
