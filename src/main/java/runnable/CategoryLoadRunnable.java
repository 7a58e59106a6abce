package runnable;

import lantevik.welmetro.activity.FilterActivity;

/**
 * Posted when a category is picked on the channel filter: it starts the channel list of that
 * category again from its first page. The last argument is the role number of the obfuscated
 * original (2); this class has that one role.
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
        activity.loading = false;
        activity.hasMore = false;
        activity.hasFilter = false;
        activity.page = 1;
        activity.loadData();
    }
}
