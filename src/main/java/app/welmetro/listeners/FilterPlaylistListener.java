/*
 * One object serves four callback interfaces for the playlist filter screen, and only onItemClick
 * depends on the mode. refresh posts a FilterPlaylistTask in mode 1, which re-selects the
 * activity's selected category. update reloads the playlists. An item click either posts a
 * FilterPlaylistRunnable or returns the picked stream id to the calling screen and closes this
 * one.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.adapter.OnItemClickListener;
import app.adapter.RetryListener;
import app.dialog.ItemUpdater;
import app.dialog.Refreshable;
import lantevik.welmetro.activity.FilterPlaylistActivity;
import model.LiveStreamItem;

public final class FilterPlaylistListener implements ItemUpdater, Refreshable, RetryListener, OnItemClickListener {

    public final int mode;
    public final FilterPlaylistActivity activity;

    public FilterPlaylistListener(FilterPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void refresh() {
        int i = FilterPlaylistActivity.UNSET_INDEX;
        // A zero delay still defers the re-selection to a later pass of the main loop instead of
        // running it inside the current callback.
        new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistTask(this.activity, 1), 0);
    }

    @Override
    public void update() {
        // Both branches call loadPlaylists, so the mode does not change what an update does.
        switch (this.mode) {
            case 0:
                int i2 = FilterPlaylistActivity.UNSET_INDEX;
                this.activity.loadPlaylists();
                return;
            default:
                int i3 = FilterPlaylistActivity.UNSET_INDEX;
                this.activity.loadPlaylists();
                return;
        }
    }

    @Override
    public void onItemClick(int i) {
        FilterPlaylistActivity activity = this.activity;
        switch (this.mode) {
            // Mode 2 does not finish the screen; it hands the clicked position to a
            // FilterPlaylistRunnable on the main looper.
            case 2:
                int i2 = FilterPlaylistActivity.UNSET_INDEX;
                new Handler(Looper.getMainLooper()).postDelayed(new FilterPlaylistRunnable(activity, i, 1), 0);
                return;
            default:
                int i3 = FilterPlaylistActivity.UNSET_INDEX;
                activity.getClass();
                Intent intent = new Intent();
                // The position indexes filteredItems, so it must be a position in the filtered
                // list, not in any unfiltered one; a position outside that list throws before any
                // result is set. The caller reads the id back from the "stream_id" extra.
                intent.putExtra("stream_id", ((LiveStreamItem) activity.filteredItems.get(i)).streamId);
                activity.setResult(-1, intent);
                activity.finish();
                return;
        }
    }
}
