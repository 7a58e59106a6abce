/*
 * Runs one of three background jobs on BaseAsyncTask, chosen by the constructor: a live-channel
 * search, a movie search or a movie-details load. onPreExecute shows the loading state.
 * doInBackground fills results, or info and extension. onPostExecute hands the outcome on:
 * searches go to the listener's onEnd, and details go straight into the DetailsMovieActivity
 * fields. source, helper and value change type with kind, so each branch casts them to what its
 * constructor stored.
 */
package app.iptv.task;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

import app.dispatch2.LoaderCallback;
import app.iptv.IptvStore;
import app.net.http.ApiRequest;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import app.util.BaseAsyncTask;
import app.welmetro.listeners.DataLoaderTask;
import app.welmetro.listeners.SearchResultCallback;
import callback.ImageLoadCallback;
import callback.SearchResultCallbackInterface;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.SearchActivity;
import model.LiveStreamItem;
import model.MovieItem;

/**
 * The live and movie twin of SeriesSearchTask, by kind: 0 searches the stored live channels, 1
 * the stored movies (of the panel, or of the playlist when isPlaylist), and 2 loads a movie's
 * details (get_vod_info) into DetailsMovieActivity.
 */
public final class LiveSearchTask extends BaseAsyncTask {
    /**
     * Fixed by the constructor used; every method branches on it, and any kind other than 2 takes
     * the search path.
     */
    public final int kind;
    /**
     * The search listener for kinds 0 and 1; for kind 2, the ImageLoadCallback whose target is the
     * details screen.
     */
    public final Object source;
    public final Object helper;
    public final Object value;
    public final boolean isPlaylist;
    /**
     * The matches handed to onEnd; it stays empty after a failure, since it is filled only as the
     * last step of a search.
     */
    public final ArrayList results = new ArrayList();
    /**
     * Set only when the answer holds an info object; onPostExecute reads it, not the result
     * string, to decide what to show.
     */
    public JSONObject info;
    /** Kind 2: the movie's container as the panel names it (movie_data), "mp4" when it names none. */
    public String extension = "mp4";

    public LiveSearchTask(SearchActivity activity, Boolean isPlaylist, String query, SearchResultCallback listener) {
        this.kind = 0;
        // A null Boolean counts as false, so the panel's stored lists are searched.
        this.isPlaylist = Boolean.TRUE.equals(isPlaylist);
        this.value = query;
        this.source = listener;
        this.helper = new IptvStore(activity, 6);
    }

    public LiveSearchTask(SearchActivity activity, Boolean isPlaylist, String query, LoaderCallback listener) {
        this.kind = 1;
        this.isPlaylist = Boolean.TRUE.equals(isPlaylist);
        this.value = query;
        this.source = listener;
        this.helper = new IptvStore(activity, 6);
    }

    /** Kind 2: the callback's target is the details screen. */
    public LiveSearchTask(DetailsMovieActivity activity, ImageLoadCallback listener, ApiRequest apiRequest) {
        this.kind = 2;
        this.isPlaylist = false;
        this.value = apiRequest;
        this.source = listener;
        this.helper = new AppPrefs(activity, 18);
    }

    @Override
    public void onPreExecute() {
        if (kind == 2) {
            // The loader shown is the one hideLoading() hides: inline in adContainer, or the dialog.
            DetailsMovieActivity activity = (DetailsMovieActivity) ((ImageLoadCallback) source).target;
            if (Boolean.TRUE.equals(((AppPrefs) helper).useInlineLoader())) {
                activity.adContainer.addView(new ProgressBar(activity));
                activity.adContainer.setVisibility(View.VISIBLE);
            } else {
                activity.progressDialog.show();
            }
            return;
        }
        ((SearchResultCallbackInterface) source).onStart();
    }

    @Override
    public String doInBackground() {
        try {
            if (kind == 2) {
                String url = ((AppPrefs) helper).getServerUrl("player_api.php");
                // A missing info or movie_data object throws and gives "0". When only movie_data
                // is missing, info is already set, so the details still show with extension left
                // at "mp4".
                JSONObject answer = new JSONObject(AppUtils.postWithRetry(url, (ApiRequest) value));
                info = answer.getJSONObject("info");
                extension = answer.getJSONObject("movie_data").optString("container_extension", extension);
                return "1";
            }
            IptvStore store = (IptvStore) helper;
            // Only the playlist filter uses the lower-cased query; the panel searches get the text
            // as typed.
            String query = ((String) value).toLowerCase();
            ArrayList found = new ArrayList();
            if (!isPlaylist) {
                found.addAll(kind == 0 ? store.searchLiveStreams((String) value) : store.searchMovies((String) value));
            } else if (kind == 0) {
                for (LiveStreamItem item : store.getPlaylistStreams()) {
                    if (item.name.toLowerCase().contains(query)) {
                        found.add(item);
                    }
                }
            } else {
                for (MovieItem item : store.getPlaylistMovies()) {
                    if (item.name.toLowerCase().contains(query)) {
                        found.add(item);
                    }
                }
            }
            // As the series search: the matches reversed, at most 20.
            Collections.reverse(found);
            // Example: 30 matches in store order 1 to 30 give 30 down to 11.
            results.addAll(found.subList(0, Math.min(20, found.size())));
            return "1";
        } catch (Exception e) {
            return "0";
        }
    }

    @Override
    public void onPostExecute(Object object) {
        String result = (String) object;
        // Both search kinds report through SearchResultCallbackInterface, with "0" and an empty
        // list after a failure.
        if (kind != 2) {
            ((SearchResultCallbackInterface) source).onEnd(result, results);
            return;
        }
        DetailsMovieActivity activity = (DetailsMovieActivity) ((ImageLoadCallback) source).target;
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        // Without details, only the stream's own name is shown and the details panel stays hidden.
        if (info == null) {
            activity.titleView.setText(activity.streamName);
            return;
        }
        activity.containerExtension = extension;
        activity.titleView.setText(info.optString("name", activity.streamName));
        // The plot falls back to description when the answer has no plot field.
        activity.plotView.setText(info.optString("plot", info.optString("description")));
        activity.castView.setText(info.optString("cast"));
        activity.directorView.setText(info.optString("director"));
        activity.releaseView.setText(info.optString("releasedate"));
        activity.durationView.setText(info.optString("duration"));
        String rating = info.optString("rating", activity.streamRating);
        activity.ratingView.setText(rating);
        // The panel's rating is halved onto five stars, so 8.4 gives "4.2"; a missing or
        // non-numeric rating gives "0.0".
        AppUtils.setRatingStars(String.valueOf(info.optDouble("rating", 0) / 2), activity.ratingStar1, activity.ratingStar2, activity.ratingStar3, activity.ratingStar4, activity.ratingStar5);
        String cover = info.optString("movie_image", activity.streamIcon);
        if (cover != null && !cover.isEmpty()) {
            Picasso.get().load(cover).placeholder(activity.placeholderRes).into(activity.coverImage);
        }
        activity.detailsContainer.setVisibility(View.VISIBLE);
        // The cast comes from TMDB by the movie's tmdb_id; the opened movie joins the recents.
        if (!info.optString("tmdb_id").isEmpty()) {
            new DataLoaderTask(activity, info.optString("tmdb_id")).execute();
        }
        // The limit passed is movie_limit from the session preferences, or 20 when it is unset.
        activity.database.addRecentMovie("recent_movie", new MovieItem(activity.streamName, activity.streamId,
                activity.streamIcon, activity.streamRating, ""), ((SharedPreferences) activity.sessionManager.sharedPreferences).getInt("movie_limit", 20));
    }
}
