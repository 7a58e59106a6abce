/*
 * Runnable for the live TV screen whose mode picks the job. Mode 0 fetches items. Mode 1 starts
 * the category load through an AsyncLoader of type 4 on playlist pages and type 1 otherwise,
 * reporting to a LiveTvDataCallback in mode 0. Any other mode resets paging state and reopens the
 * current category.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.LiveTvActivity;
import app.iptv.task.AsyncLoader;

public final class LiveTvRefreshTask implements Runnable {

    public final int mode;
    public final LiveTvActivity activity;

    public LiveTvRefreshTask(LiveTvActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        LiveTvActivity activity;
        int t;
        switch (this.mode) {
            case 0:
                int i = LiveTvActivity.UNSET_INDEX;
                LiveTvActivity activity3 = this.activity;
                activity3.fetchItems();
                return;
            case 1:
                AsyncLoader loader;
                LiveTvActivity activity4 = this.activity;
                // Only the loader type differs between the two branches; both report to the same
                // category callback.
                if (activity4.pageType.equals("playlist")) {
                    t = 4;
                    activity = activity4;
                    loader = new AsyncLoader(activity, t, new LiveTvDataCallback(activity, 0));
                } else {
                    activity = activity4;
                    t = 1;
                    loader = new AsyncLoader(activity, t, new LiveTvDataCallback(activity, 0));
                }
                loader.execute();
                return;
            default:
                LiveTvActivity activity2 = this.activity;
                // Clearing reloadPending and setting page back to 1 lets onStreamsLoaded append
                // again from the first page. Without the reset, an earlier empty page would make
                // it ignore every new result.
                Boolean bool = Boolean.FALSE;
                activity2.reloadPending = bool;
                activity2.adapterReady = bool;
                activity2.dataLoaded = bool;
                activity2.page = 1;
                activity2.openCategory();
                return;
        }
    }
}
