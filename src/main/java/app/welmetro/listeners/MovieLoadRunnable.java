/*
 * Runs one movie-screen step chosen by mode. Mode 0 resets paging and opens the category, mode 1
 * fetches items, and any other mode starts the category load, whose results go to
 * MovieLoadCallback mode 0.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.MovieActivity;
import app.iptv.task.AsyncLoader;

public final class MovieLoadRunnable implements Runnable {
    public final MovieActivity activity;
    public final int mode;

    public MovieLoadRunnable(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // The flags and the page are reset before openCategory, so it starts from page 1.
                activity.isFinished = activity.isLoadMore = activity.isCategoryChanged = false;
                activity.page = 1;
                activity.openCategory();
            }
            case 1 ->
                    activity.fetchItems();
            default ->
                    new AsyncLoader(this.activity,
                            activity.pageType.equals("playlist") ? 5 : 2,
                            new MovieLoadCallback(this.activity, 0)
                    ).execute();
        }
    }
}
