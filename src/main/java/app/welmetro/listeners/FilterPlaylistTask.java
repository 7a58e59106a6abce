/*
 * Runnable whose mode picks its job. Mode 0 starts an AsyncLoader of type 4 that reports to an
 * ImageLoadCallback in mode 11. Any other mode re-selects the activity's currently selected
 * category, which is how FilterPlaylistListener.refresh uses it through mode 1.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.FilterPlaylistActivity;
import app.iptv.task.AsyncLoader;
import callback.ImageLoadCallback;

public final class FilterPlaylistTask implements Runnable {

    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistTask(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AsyncLoader loader;
        FilterPlaylistActivity activity;
        switch (this.mode) {
            case 0:
                int i = FilterPlaylistActivity.UNSET_INDEX;
                activity = this.activity;
                loader = new AsyncLoader(activity, 4, new ImageLoadCallback(activity, 11));
                break;
            default:
                FilterPlaylistActivity activity2 = this.activity;
                // This branch returns, so only mode 0 reaches the loader.execute() call below.
                activity2.selectCategory(activity2.selectedIndex);
                return;
        }
        loader.execute();
    }
}
