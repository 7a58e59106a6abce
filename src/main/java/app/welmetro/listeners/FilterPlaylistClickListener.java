/*
 * Click handler for the playlist filter screen, where the mode fixed at construction picks the
 * action. Mode 0 closes the screen. Any other mode opens the sort dialog and gives it a
 * FilterPlaylistListener in mode 1 for the same activity.
 */
package app.welmetro.listeners;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterPlaylistActivity;

public final class FilterPlaylistClickListener implements View.OnClickListener {

    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistClickListener(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = FilterPlaylistActivity.UNSET_INDEX;
                this.activity.finish();
                return;
            default:
                int i2 = FilterPlaylistActivity.UNSET_INDEX;
                FilterPlaylistActivity activity = this.activity;
                // The sort dialog's callbacks go to a FilterPlaylistListener built on this same
                // activity, so whatever that listener does afterwards acts on the screen that
                // opened the dialog.
                AppDialogs.showSortDialog(activity, 1, new FilterPlaylistListener(activity, 1));
                return;
        }
    }
}
