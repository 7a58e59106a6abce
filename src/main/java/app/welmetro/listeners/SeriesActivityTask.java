/*
 * Runs one of three SeriesActivity loading steps as a Runnable, chosen by mode. Mode 0 resets the
 * loading, refresh and pending flags and the page to 1, then calls ensureCategoryLoaded. Mode 1
 * calls loadSeries, and any other value starts an AsyncLoader with a LoaderCallback.
 */
package app.welmetro.listeners;

import app.dispatch2.LoaderCallback;
import lantevik.welmetro.activity.SeriesActivity;
import app.iptv.task.AsyncLoader;

public final class SeriesActivityTask implements Runnable {

    public final int mode;
    public final SeriesActivity activity;

    public SeriesActivityTask(SeriesActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: handleRefresh();break;
            case 1: handleLoadSeries();break;
            default: handleDelayedLoad();break;
        }
    }

    private void handleRefresh() {
        activity.loadingFlag = false;
        activity.refreshFlag = false;
        activity.pendingFlag = false;
        // The resets happen first so that ensureCategoryLoaded sees page 1 and all three flags
        // cleared.
        activity.selectedPage = 1;
        activity.ensureCategoryLoaded();
    }

    private void handleLoadSeries() {
        activity.loadSeries();
    }

    private void handleDelayedLoad() {
        new AsyncLoader(activity, 3, new LoaderCallback(activity, 27)).execute();
    }}
