/*
 * Click handler for the live TV screen's buttons, where the mode picks the action. Mode 0 closes
 * the screen, and mode 1 opens the sort dialog with a LiveTvListener in mode 5. Mode 2 opens
 * search. Any other mode opens the category filter for "live" through the activity's
 * resultLauncher.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterCategoriesActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.SearchActivity;

public final class LiveTvClickListener implements View.OnClickListener {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvClickListener(LiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = LiveTvActivity.UNSET_INDEX;
                this.activity.finish();
                return;
            case 1:
                int i2 = LiveTvActivity.UNSET_INDEX;
                LiveTvActivity activity = this.activity;
                AppDialogs.showSortDialog(activity, 1, new LiveTvListener(activity, 5));
                return;
            case 2:
                int i3 = LiveTvActivity.UNSET_INDEX;
                this.activity.getClass();
                Intent intent = new Intent(this.activity, SearchActivity.class);
                // The "page" extra tells the search screen which list it works on: "LivePlaylist"
                // when this screen shows a playlist, "Live" otherwise.
                if (this.activity.pageType.equals("playlist")) {
                    intent.putExtra("page", "LivePlaylist");
                } else {
                    intent.putExtra("page", "Live");
                }
                this.activity.startActivity(intent);
                return;
            default:
                int i4 = LiveTvActivity.UNSET_INDEX;
                Intent intent2 = new Intent(this.activity, FilterCategoriesActivity.class);
                intent2.putExtra("cat_type", "live");
                // Using the registered launcher instead of startActivity means the filter screen's
                // result is delivered back to this activity's result callback.
                this.activity.resultLauncher.launch(intent2);
                return;
        }
    }
}
