/*
 * Handles the filter screen's two buttons: action 0 closes the activity, and any other value opens
 * the sort dialog. The dialog's Refreshable callback, a FilterItemListener in mode 0, reloads the
 * selected category when refreshed.
 */
package app.welmetro.listeners;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterActivity;

public final class FilterClickListener implements View.OnClickListener {
    public final FilterActivity activity;
    public final int action;

    public FilterClickListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                AppDialogs.showSortDialog(
                        activity,
                        1,
                        new FilterItemListener(activity, 0)
                );
                break;
        }
    }
}
