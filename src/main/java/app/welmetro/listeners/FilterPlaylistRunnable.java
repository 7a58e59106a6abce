/*
 * Runs a playlist-screen step posted for later: mode 0 resets paging and opens the playlist at
 * position, first asking for input when its name counts as adult content, and any other mode
 * selects the category at position.
 */
package app.welmetro.listeners;

import app.util.AppUtils;
import app.dialog.AppDialogs;
import lantevik.welmetro.activity.FilterPlaylistActivity;

public final class FilterPlaylistRunnable implements Runnable {
    public final FilterPlaylistActivity activity;
    public final int position;
    public final int action;

    public FilterPlaylistRunnable(FilterPlaylistActivity activity, int position, int action) {
        this.action = action;
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void run() {
        switch (action) {
            case 0:
                // Paging restarts at page 1 with an empty list and all three flags cleared before
                // either load path runs.
                if (!activity.filteredItems.isEmpty()) {
                    activity.filteredItems.clear();
                }
                activity.selected = false;
                activity.isEnabled = false;
                activity.isVisible = false;
                activity.pageIndex = 1;
                if (AppUtils.isAdultContent(activity.playlists.get(position).name)) {
                    // The dialog gets selectedIndex, not position, with a FilterPlaylistListener
                    // in mode 0 as its callback.
                    AppDialogs.showInputDialog(
                            activity,
                            activity.selectedIndex,
                            new FilterPlaylistListener(activity, 0)
                    );
                } else {
                    activity.loadPlaylists();
                }
                break;
            default:
                activity.selectCategory(position);
                break;
        }
    }
}
