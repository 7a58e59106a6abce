/*
 * Resets the filter screen's paging state and then loads again. It empties selectedItems, sets
 * loading, hasMore and hasFilter to false, and rewinds page to 1, so loadData starts from the
 * first page with nothing carried over.
 */
package runnable;

import app.dialog.AppDialogs;
import app.util.AppUtils;
import lantevik.welmetro.activity.FilterActivity;

/**
 * Posted when a category is picked on the channel filter: it starts the channel list of that
 * category again from its first page. A category whose name counts as adult content first asks
 * for the adult password. The last constructor argument is not used.
 */
public final class CategoryLoadRunnable implements Runnable {
    public final FilterActivity activity;
    public final int position;

    public CategoryLoadRunnable(FilterActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (!activity.selectedItems.isEmpty()) {
            activity.selectedItems.clear();
        }
        // These resets happen before either branch, so a category that waits on the password
        // dialog already has its paging cleared.
        activity.loading = false;
        activity.hasMore = false;
        activity.hasFilter = false;
        activity.page = 1;
        // The adult test reads the name at position, but the dialog is given
        // activity.selectedPosition, and loadData goes to the dialog as its callback instead of
        // being called here.
        if (AppUtils.isAdultContent(activity.filterItems.get(position).name)) {
            AppDialogs.showInputDialog(activity, activity.selectedPosition, activity::loadData);
        } else {
            activity.loadData();
        }
    }
}
