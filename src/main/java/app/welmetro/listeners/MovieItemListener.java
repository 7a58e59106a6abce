/*
 * Connects the movie screen's adapters, dialogs and result launchers to its MovieActivity. An item
 * click either changes the category or shows an interstitial ad, and selecting an episode opens a
 * player or a details page. Refresh, update and activity results reselect the category, fetch
 * items or recreate the activity. Every read and write goes through public fields of the activity
 * such as selectedPosition, streamList and pageType.
 */
package app.welmetro.listeners;

import android.app.Activity;
import android.content.Intent;

import app.adapter.ItemCallback;
import app.adapter.RetryListener;
import app.dialog.ItemUpdater;
import app.dialog.Refreshable;
import callback.EpisodeSelectCallback;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.MovieActivity;
import model.MovieItem;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * One listener type serves several roles, picked by mode; each callback ignores mode except
 * onItemClick, so build it with the mode the caller expects.
 */
public final class MovieItemListener implements ActivityResultCallback, RetryListener, ItemUpdater, EpisodeSelectCallback, Refreshable, ItemCallback {

    public final MovieActivity activity;
    public final int mode;

    public MovieItemListener(MovieActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        switch (mode) {
            case 1 -> { // selectItem
                // Clicking the category that is already selected does nothing, so the same list is
                // not loaded again.
                if (activity.selectedPosition != position)
                    activity.selectCategory(position);
            }
            // Every mode other than 1 passes the clicked position to the ad helper.
            default ->
                    activity.relayHelper.showInterstitialAd(position);
        }
    }

    @Override
    public void refresh() {
        // Reselects the current position, which reloads the category that is already shown.
        activity.selectCategory(activity.selectedPosition);
    }

    @Override
    public void onEpisodeSelected(int position) {
        Intent intent;
        // position indexes activity.streamList. On a "playlist" page, streamId is sent straight to
        // the player as video_url. Other pages open the details screen with the id, name, icon and
        // rating.
        if (activity.pageType.equals("playlist")) {
            intent = new Intent(activity, ExoPlayerActivity.class);
            intent.putExtra("player_type", "single");
            intent.putExtra("video_name", ((MovieItem) activity.streamList.get(position)).name);
            intent.putExtra("video_url", ((MovieItem) activity.streamList.get(position)).streamId);
        } else {
            intent = new Intent(activity, DetailsMovieActivity.class);
            intent.putExtra("stream_id", ((MovieItem) activity.streamList.get(position)).streamId);
            intent.putExtra("stream_name", ((MovieItem) activity.streamList.get(position)).name);
            intent.putExtra("stream_icon", ((MovieItem) activity.streamList.get(position)).icon);
            intent.putExtra("stream_rating", ((MovieItem) activity.streamList.get(position)).rating);
        }
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(Object callback) {
        ActivityResult result = (ActivityResult) callback;
        // Only an OK result that carries data recreates the activity. A cancelled result is
        // ignored.
        if (result.getResultCode() == Activity.RESULT_OK) {
        	if (result.getData() != null) {
                activity.recreate();
        	}
        }
    }

    @Override
    public void update() {
        // Fetches items for the current state without selecting a category again.
        activity.fetchItems();
    }
}
