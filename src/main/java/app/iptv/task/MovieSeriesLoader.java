/*
 * Loads one page of movies or series for a list screen on a background task and returns them to an
 * ImageLoadCallback. The constructor chosen fixes `kind`: 0 for the movie screen, 1 for the series
 * screen. `category` then picks the source: favourites, recents, the 50 latest added, or a 15-item
 * page of one category. onPreExecute signals start, doInBackground fills `items` and returns "1"
 * or "0", and onPostExecute hands that string and `items` to onEnd.
 */
package app.iptv.task;

import app.ui.ItemComparator;

import java.util.ArrayList;
import java.util.Collections;

import app.storage.StreamDatabase;
import app.util.BaseAsyncTask;

import callback.ImageLoadCallback;

import model.MovieItem;
import model.SeriesItem;

import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.SeriesActivity;

import app.iptv.IptvStore;

public final class MovieSeriesLoader extends BaseAsyncTask{

    /**
     * Held as Object and cast to ImageLoadCallback at each use; both constructors only accept that
     * type, so the casts cannot fail.
     */
    public final Object listener;
    public final IptvStore database;
    public final StreamDatabase repository;
    /**
     * Chosen by the constructor and read by every lifecycle method to pick the movie or series
     * branch.
     */
    public final int kind;

    /**
     * Filled only inside doInBackground and read in onPostExecute; the same list object is passed
     * to onEnd, so the callback receives the loader's own list.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * One-based page number used only for category browsing; page 1 covers items 0 to 14.
     */
    public final int page;
    /**
     * Values 1, 2 and 3 select favourites, recents and latest added; any other value browses
     * `categoryId`.
     */
    public final int category;
    public final String categoryId;

    public MovieSeriesLoader(final MovieActivity activity, final int page, final String categoryId, final int category, final ImageLoadCallback listener) {
        this.kind = 0;
        this.listener = listener;
        this.category = category;
        this.categoryId = categoryId;
        this.page = page;
        this.database = new IptvStore(activity, 6);
        this.repository = new StreamDatabase(activity);
    }

    public MovieSeriesLoader(final SeriesActivity activity, final int page, final String categoryId, final int category, final ImageLoadCallback listener) {
        this.kind = 1;
        this.listener = listener;
        this.category = category;
        this.categoryId = categoryId;
        this.page = page;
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
                ((ImageLoadCallback) listener).onStart();
        }
    }

    @Override
    public final String doInBackground() {
        // Every path returns "1" or "0"; any exception inside a branch, including an index error
        // from a bad page, is caught and turned into "0".
        switch (kind) {
            case 0:
                try {
                    switch (category) {
                        case 1: // FAVOURITE
                            // Movie favourites and recents are ordered by the "live_order" flag,
                            // while the other movie branches use "movie_order".
                            items.addAll(repository.getMovieStreams("fav_movie", database.getBoolean2("live_order")));
                            break;
                        case 2: // RECENT
                            items.addAll(repository.getMovieStreams("recent_movie", database.getBoolean2("live_order")));
                            break;
                        case 3: // LATEST ADDED MOVIES
                            ArrayList<MovieItem> movies = new ArrayList<>(database.getAllMovies());
                            if (movies.isEmpty()) {
                                return "0"; // Failed load data
                            }
                            // Sorting by ItemComparator(15) and then reversing gives the reverse
                            // of the comparator's order before the list is cut to 50.
                            Collections.sort(movies, new ItemComparator(15));
                            Collections.reverse(movies);
                            // With 120 movies, limit is 50; with 30, all 30 are copied.
                            int limit = Math.min(50, movies.size());
                            for (int i = 0; i < limit; i++) {
                                items.add(movies.get(i));
                            }
                            // The flag is compared with Boolean.TRUE, so a null flag counts as
                            // false and leaves the order unchanged.
                            if (Boolean.TRUE.equals(database.getBoolean2("movie_order"))) {
                                Collections.reverse(items);
                            }
                            break;
                        default: // CATEGORY
                            ArrayList<MovieItem> list = new ArrayList<>(database.getMoviesByCategory(categoryId));
                            if (list.isEmpty()) {
                                return "0"; // Failed load data
                            }
                            // The reversal happens before paging, so it decides which items fall
                            // on each page, not only their order inside one page.
                            if (Boolean.TRUE.equals(database.getBoolean2("movie_order"))) {
                                Collections.reverse(list);
                            }
                            // Example: page 3 of 32 items gives start 30 and end 32, so 2 items
                            // are copied. Page 4 gives start 45 and end 32, so the loop does not
                            // run and the result is "1" with no items.
                            int start = (page - 1) * 15;
                            int end = Math.min(start + 15, list.size());

                            for (int i = start; i < end; i++) {
                                items.add(list.get(i));
                            }
                            break;
                    }
                    // A favourites or recents list that comes back empty still counts as success
                    // here, unlike the empty checks in the other branches.
                    return "1"; // Load data done
                } catch (Exception e) {
                    return "0"; // Failed load data
                }
            default:
                try {
                    switch (category) {
                        case 1:// FAVOURITE
                            // Series favourites and recents use the "series_order" flag, unlike
                            // the movie branch.
                            items.addAll(repository.getSeries("fav_series", database.getBoolean2("series_order")));
                            break;
                        case 2: // RECENT
                            items.addAll(repository.getSeries("recent_series", database.getBoolean2("series_order")));
                            break;
                        case 3: // LATEST ADDED
                            ArrayList<SeriesItem> seriesList = new ArrayList<>(database.getAllSeries());
                            if (seriesList.isEmpty()) {
                                return "0"; // Failed load data
                            }
                            Collections.sort(seriesList, new ItemComparator(16));
                            Collections.reverse(seriesList);
                            // subList takes a view, but addAll copies its elements into `items`
                            // right away.
                            items.addAll(seriesList.subList(0, Math.min(50, seriesList.size())));
                            // Reversing `items` here affects only the 50 kept entries, never the
                            // full sorted list.
                            if (Boolean.TRUE.equals(database.getBoolean2("series_order")) && !items.isEmpty()) {
                                Collections.reverse(items);
                            }
                            break;
                        default: // SERIES CATEGORY
                            ArrayList<SeriesItem> series = new ArrayList<>(database.getSeriesByCategory(categoryId));
                            if (series.isEmpty()) {
                                return "0"; // Failed load data
                            }
                            if (Boolean.TRUE.equals(database.getBoolean2("series_order"))) {
                                Collections.reverse(series);
                            }
                            // Unlike the movie loop, subList throws when start is past end. Page 4
                            // of 32 series gives subList(45, 32), which fails, so the result is
                            // "0". Page 0 gives subList(-15, 0), which also fails.
                            int seriesStart = (page - 1) * 15;
                            int seriesEnd = Math.min(seriesStart + 15, series.size());
                            items.addAll(series.subList(seriesStart, seriesEnd));
                            break;
                    }
                    return "1"; // Load data done
                } catch (Exception e) {
                    return "0"; // Failed load data
                }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        // Both kinds forward the background result unchanged. The callback must check "1" or "0"
        // itself, because `items` may be empty either way.
        switch (kind) {
            case 0:
                String result = (String) object;
                ((ImageLoadCallback) listener).onEnd(result, items);
                break;
            default:
                String result2 = (String) object;
                ((ImageLoadCallback) listener).onEnd(result2, items);
                break;
        }
    }
}
