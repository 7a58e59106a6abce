/*
 * Background task that builds one list of LiveStreamItem and reports it to the listener given at
 * construction. onPreExecute calls the listener's onStart. doInBackground fills items either from
 * the repository's favourite and recent tables or from the catalogue stored in IptvStore.
 * onPostExecute then hands the "1" or "0" and items to onEnd. Which constructor ran fixes kind,
 * and kind decides whether listener is cast to ImageLoadCallback or LoaderCallback.
 */
package loader;

import java.util.ArrayList;
import java.util.Collections;

import app.dispatch2.LoaderCallback;
import app.iptv.IptvStore;
import app.storage.StreamDatabase;
import app.util.BaseAsyncTask;

import callback.ImageLoadCallback;

import lantevik.welmetro.activity.FilterActivity;
import lantevik.welmetro.activity.LiveTvActivity;

import model.LiveStreamItem;

/**
 * Loads one page of live channels of the panel's catalogue, for the live TV screen (kind 0) or
 * the channel filter (kind 1). category picks the list: 1 favourites, 2 recent, 3 every channel,
 * anything else the channels of categoryId, 15 a page. It reports "1" or "0" with the items.
 */
public final class OnlineLoader extends BaseAsyncTask {

    /**
     * Set to 0 by the LiveTvActivity constructor and to 1 by the FilterActivity one; no other
     * value is ever assigned.
     */
    public final int kind;
    public final Object listener;
    public final IptvStore database;
    public final StreamDatabase repository;
    /**
     * A raw list, filled during doInBackground and passed to onEnd as it is, also when the result
     * is "0".
     */
    public final ArrayList items = new ArrayList<>();
    public final int page;
    public final int category;
    public final String categoryId;

    public OnlineLoader(LiveTvActivity activity, int page, String categoryId, int category, ImageLoadCallback listener) {
        this.kind = 0;
        this.listener = listener;
        this.page = page;
        this.categoryId = categoryId;
        this.category = category;
        this.database = new IptvStore(activity, 6);
        this.repository = new StreamDatabase(activity);
    }

    public OnlineLoader(FilterActivity activity, int page, String categoryId, int category, LoaderCallback listener) {
        this.kind = 1;
        this.listener = listener;
        this.page = page;
        this.categoryId = categoryId;
        this.category = category;
        this.database = new IptvStore(activity, 6);
        this.repository = new StreamDatabase(activity);
    }

    @Override
    public final void onPreExecute() {
        switch (kind) {
            case 0:
                ((ImageLoadCallback) listener).onStart();
                break;
            default:
                ((LoaderCallback) listener).onStart();
                break;
        }
    }

    @Override
    public final String doInBackground() {
        try {
            switch (category) {
                case 1: // FAVOURITE
                    // Favourites and recents come back whole, with no paging, and the live_order
                    // value goes to the repository unchanged; an empty table still reports "1".
                    items.addAll(repository.getLiveStreams("fav_live", database.getBoolean2("live_order")));
                    break;
                case 2: // RECENT
                    items.addAll(repository.getLiveStreams("recent_live", database.getBoolean2("live_order")));
                    break;
                case 3: // ALL CHANNELS
                    ArrayList<LiveStreamItem> all = new ArrayList<>(database.getLiveStreams());
                    // An empty catalogue reports "0" at once, and the finally block still closes
                    // the repository.
                    if (all.isEmpty()) {
                        return "0";
                    }
                    // Boolean.TRUE.equals counts a null preference as false, so only a stored true
                    // reverses the list.
                    if (Boolean.TRUE.equals(database.getBoolean2("live_order"))) {
                        // Reverses the copy made above, so the list the store returned keeps its
                        // own order.
                        Collections.reverse(all);
                    }
                    addPage(all);
                    break;
                default: // CATEGORY
                    ArrayList<LiveStreamItem> list = new ArrayList<>(database.getLiveStreamsByCategory(categoryId));
                    if (list.isEmpty()) {
                        return "0";
                    }
                    if (Boolean.TRUE.equals(database.getBoolean2("live_order"))) {
                        Collections.reverse(list);
                    }
                    addPage(list);
                    break;
            }
            return "1";
        } catch (Exception e) {
            return "0";
        } finally {
            // Runs on every return path, the early "0" returns included, so the StreamDatabase
            // made in the constructor is always closed after one run.
            repository.close();
        }
    }

    /** Adds the current page (1-based, 15 items) of the list. */
    private void addPage(ArrayList<LiveStreamItem> list) {
        // Example: page 2 of 20 items gives start 15 and end min(30, 20) = 20, so five items are
        // added. Page 3 gives start 30, past end 20, so nothing is added and the result is still
        // "1".
        int start = (page - 1) * 15;
        int end = Math.min(start + 15, list.size());
        for (int i = start; i < end; i++) {
            items.add(list.get(i));
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        String result = (String) object;
        switch (kind) {
            case 0:
                ((ImageLoadCallback) listener).onEnd(result, items);
                break;
            default:
                ((LoaderCallback) listener).onEnd(result, items);
                break;
        }
    }
}
