/*
 * Loads one of three kinds of list on a background task and reports it to a callback: categories
 * for a section, a ten-item page of live streams for a category, or a ten-item page of movies for
 * a category. The constructor used fixes the mode. onPreExecute calls the callback's onStart,
 * doInBackground fills items and returns "1" or "0", and onPostExecute passes that status and the
 * same items list to onEnd. In mode 0 the callback sits in argument and a StreamDatabase in
 * listener; the other modes store the callback in listener.
 */
package app.iptv.task;

import android.content.Context;

import app.storage.StreamDatabase;

import androidx.nemosofts.BaseActivity;

import app.welmetro.listeners.MovieLoadCallback;

import java.util.ArrayList;
import java.util.Collections;

import model.Category;
import model.LiveStreamItem;
import model.MovieItem;

import callback.SearchResultCallbackInterface;

import callbacks.SearchCallback;

import lantevik.welmetro.activity.MovieActivity;

import app.iptv.IptvStore;

import app.util.BaseAsyncTask;

public final class AsyncLoader extends BaseAsyncTask {
    /**
     * Filled only by doInBackground and then handed to onEnd. It holds Category, LiveStreamItem or
     * MovieItem objects depending on mode, and it may already hold some entries when a failure
     * status is returned.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * A StreamDatabase in mode 0; the mode's callback in modes 1 and 2.
     */
    public final Object listener;
    /**
     * The SearchCallback in mode 0; the category id string that streams or movies are matched
     * against in modes 1 and 2.
     */
    public final Object argument;
    public final int mode; // 0: categories, 1: live streams of a category, 2: movies of a category
    /**
     * In mode 0 this picks the section: 1 live, 2 movies, 3 series, 4 or 5 playlist groups,
     * anything else fails. In modes 1 and 2 it is a one-based page number of ten items.
     */
    public final int page;
    public final IptvStore api;

    public AsyncLoader(Context context, int page, SearchCallback callback) {
        this.mode = 0;
        // The database is used only to read the filter ids for the chosen category section.
        this.listener = new StreamDatabase(context);
        this.argument = callback;
        this.page = page;
        this.api = new IptvStore(context, 6);
    }

    public AsyncLoader(BaseActivity fragment, int page, String argument, SearchResultCallbackInterface callback) {
        this.mode = 1;
        this.listener = callback;
        this.argument = argument;
        this.page = page;
        this.api = new IptvStore(fragment, 6);
    }

    public AsyncLoader(MovieActivity fragment, int page, String argument, MovieLoadCallback callback) {
        this.mode = 2;
        this.listener = callback;
        this.argument = argument;
        this.page = page;
        this.api = new IptvStore(fragment, 6);
    }

    @Override
    public final String doInBackground() {
        // Failure status. Mode 0 returns it on any exception or an unknown page. Modes 1 and 2
        // keep it when the source list is empty or an exception is thrown.
        String msg = "0";
        switch (mode) {
            case 0: {
                StreamDatabase database = (StreamDatabase) listener;
                int currentPage = page;
                if (currentPage != 1) {
                    if (currentPage != 2) {
                        if (currentPage == 3) {
                            try {
                                items.addAll(api.getOrderedCategories("json_series_cat", database.getFilterIds("filter_series")));
                            } catch (Exception e) {
                                return msg;
                            }
                        } else if (currentPage == 4 || currentPage == 5) {
                            try {
                                // Playlist groups get their position in the source list as id, so
                                // skipped duplicates leave gaps: names A, B, A, C become ids 0, 1
                                // and 3.
                                ArrayList<Category> categories = new ArrayList<>(api.getPlaylistGroups(currentPage));
                                for (int i = 0; i < categories.size(); i++) {
                                    String cat_id = String.valueOf(i);
                                    String cat_name = categories.get(i).name;
                                    boolean isExist = false;
                                    for (Object item : items) {
                                        // Exact, case-sensitive name match, so the first group
                                        // with a given name wins.
                                        if (((Category) item).name.equals(cat_name)) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                    if (!isExist) {
                                        items.add(new Category(cat_id, cat_name));
                                    }
                                }
                            } catch (Exception e) {
                                return msg;
                            }
                        } else {
                            return msg;
                        }
                    } else {
                        try {
                            items.addAll(api.getOrderedCategories("json_movie_cat", database.getFilterIds("filter_movie")));
                        } catch (Exception e) {
                            return msg;
                        }
                    }
                } else {
                    try {
                        items.addAll(api.getOrderedCategories("json_live_cat", database.getFilterIds("filter_live")));
                    } catch (Exception e) {
                        return msg;
                    }
                }
                try {
                    // Runs after whichever section loaded and reverses the whole category list
                    // when the store's ordering flag is true.
                    if (!items.isEmpty() && Boolean.TRUE.equals(api.isCategoriesOrderEnabled())) {
                        Collections.reverse(items);
                    }
                } catch (Exception e) {
                    return msg;
                }
                return "1";
            }
            case 1: {
                try {
                    ArrayList<LiveStreamItem> streamItems = new ArrayList<>(api.getPlaylistStreams());
                    if (!streamItems.isEmpty()) {
                        ArrayList<LiveStreamItem> filteredItems = new ArrayList<>();
                        for (LiveStreamItem element : streamItems) {
                            // Category ids are compared ignoring case against the id passed to the
                            // constructor.
                            if (element.categoryId.equalsIgnoreCase((String) argument)) {
                                filteredItems.add(element);
                            }
                        }
                        // Reversal happens before paging, so page 1 takes its items from what was
                        // the end of the list.
                        if (Boolean.TRUE.equals(api.getBoolean2("live_order"))) {
                            Collections.reverse(filteredItems);
                        }
                        // Page 3 gives min 20 and copies indexes 20 to 29, or fewer if the list is
                        // shorter. Page 0 gives min -10, so get throws, the exception is caught
                        // and the status stays "0".
                        int min = 10 * (page - 1);
                        for (int i = min; i < Math.min(min + 10, filteredItems.size()); i++) {
                            items.add(filteredItems.get(i));
                        }
                        // Set whenever the source list is non-empty, even if no item matched the
                        // category or the page lies past the end and nothing was added.
                        msg = "1";
                    }
                } catch (Exception e) {
                }
                return msg;
            }
            // Handles mode 2 and any other mode value the same way as mode 1, using movies and the
            // "movie_order" flag.
            default: {
                try {
                    ArrayList<MovieItem> movieItems = new ArrayList<>(api.getPlaylistMovies());
                    if (!movieItems.isEmpty()) {
                        ArrayList<MovieItem> filteredItems = new ArrayList<>();
                        for (MovieItem element : movieItems) {
                            if (element.categoryId.equalsIgnoreCase((String) argument)) {
                                filteredItems.add(element);
                            }
                        }
                        if (Boolean.TRUE.equals(api.getBoolean2("movie_order"))) {
                            Collections.reverse(filteredItems);
                        }
                        int min = 10 * (page - 1);
                        for (int i = min; i < Math.min(min + 10, filteredItems.size()); i++) {
                            items.add(filteredItems.get(i));
                        }
                        msg = "1";
                    }
                } catch (Exception e) {
                }
                return msg;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            // Mode 0 keeps its callback in argument, not listener.
            case 0 -> ((SearchCallback) argument).onStart();
            case 1 -> ((SearchResultCallbackInterface) listener).onStart();
            default -> ((MovieLoadCallback) listener).onStart();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // The status string returned by doInBackground.
        String s = (String) result;
        switch (mode) {
            case 0 -> ((SearchCallback) argument).onEnd(s, items);
            case 1 -> ((SearchResultCallbackInterface) listener).onEnd(s, items);
            default -> ((MovieLoadCallback) listener).onEnd(s, items);
        }
    }

}
