/*
 * Serves the filter screen as its refresh, item-click and retry callback. Refresh reloads the
 * current category, and a click either returns a stream to the caller or switches category,
 * depending on the mode fixed at construction.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Intent;

import app.dialog.Refreshable;
import app.adapter.OnItemClickListener;
import app.adapter.RetryListener;
import lantevik.welmetro.activity.FilterActivity;
import model.LiveStreamItem;

public final class FilterItemListener implements Refreshable, OnItemClickListener, RetryListener {
    public final FilterActivity activity;
    public final int action;

    public FilterItemListener(FilterActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.selectCategory(activity.selectedPosition);
    }

    @Override
    public void onItemClick(int index) {
        switch (action) {
            case 1:
                // Mode 1 hands the clicked stream's id back as a RESULT_OK result and closes; the
                // item at index must be a LiveStreamItem.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("stream_id", ((LiveStreamItem) activity.selectedItems.get(index)).streamId);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
                break;
            default:
                // Clicking the category that is already selected does nothing, so it isn't loaded
                // twice.
                if (activity.selectedPosition != index) {
                    activity.selectCategory(index);
                }
                break;
        }
    }
}
