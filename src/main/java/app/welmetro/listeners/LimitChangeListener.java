/*
 * Sets one of two limits on the settings activity from a chosen value. The constructor fixes which
 * limit is set, and each change also refreshes the activity's labels.
 */
package app.welmetro.listeners;

import androidx.nemosofts.material.Toasty;

import app.dialog.SectionNavigator;
import lantevik.welmetro.activity.SettingGeneralActivity;

public final class LimitChangeListener implements SectionNavigator {
    public final int kind;
	public final SettingGeneralActivity activity;

    public LimitChangeListener(SettingGeneralActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
            }

    /**
     * For example, with kind 0 and limit 50, movieLimit becomes 50, while any other kind sets
     * liveLimit to 50 instead.
     */
    @Override
    public final void navigateTo(int limit) {
        // Kind 0 updates the primary limit, any other kind the secondary one.
        switch (kind) {
            case 0:
                Toasty.makeText(activity, "Changed limit (" + limit + ")", 1);
                activity.movieLimit = limit;
                // The labels are refreshed after the field is assigned, so they show the new
                // limit.
                activity.updateLimitLabels();
                return;
            default:
                Toasty.makeText(activity, "Changed limit (" + limit + ")", 1);
                activity.liveLimit = limit;
                activity.updateLimitLabels();
                return;
        }
    }
}
