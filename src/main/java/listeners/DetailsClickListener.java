/*
 * Turns the movie details buttons into actions, using the stream fields and helpers that
 * DetailsMovieActivity holds. Playing and downloading share one address built from the session's
 * server, username, password, stream id and normalised extension. Favourites are read and written
 * in StreamDatabase's fav_movie table for the current user.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.storage.StreamDatabase;
import app.util.AppUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.DetailsMovieActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.ExoPlayerActivity;

import model.DownloadItem;
import model.MovieItem;

/**
 * The buttons of the movie details screen, picked by kind: 1 closes it, 2 and 4 play the movie
 * (resuming), 3 opens the downloads, 5 plays it from the start, 6 toggles the favourite and 7
 * downloads it.
 */
public final class DetailsClickListener implements View.OnClickListener {
    public final DetailsMovieActivity activity;
    public final int kind;

    public DetailsClickListener(DetailsMovieActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kinds outside 1, 3, 5, 6 and 7, including 2 and 4, fall through to a plain play.
        switch (kind) {
            case 1:
                activity.finish();
                break;
            case 3:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            case 5:
                // Clearing the stored position under movie_seek before play() makes the player
                // start at 0; otherwise play() is the same as resuming.
                activity.database.removeSeek("movie_seek", activity.streamId, activity.streamName);
                play();
                break;
            case 6:
                toggleFavourite();
                break;
            case 7:
                // Nothing is queued until the storage permission check returns TRUE.
                if (Boolean.TRUE.equals(activity.checkStoragePermission())) {
                    activity.presenter.downloadFile(new DownloadItem(activity.streamName, activity.streamId,
                            activity.streamIcon, movieUrl(), activity.containerExtension));
                    activity.updateDownloadProgress();
                }
                break;
            default:
                play();
                break;
        }
    }

    /** The panel's address of the movie, ending with its container. */
    private String movieUrl() {
        // For stream 42 the path is movie/ + username + / + password + /42 followed by the
        // normalised extension, and getServerUrl turns it into the full address.
        return activity.sessionManager.getServerUrl("movie/" + activity.sessionManager.getUserName() + "/"
                + activity.sessionManager.getPassword() + "/" + activity.streamId + AppUtils.normalizeExtension(activity.containerExtension));
    }

    private void play() {
        Intent intent = new Intent(activity, ExoPlayerActivity.class);
        intent.putExtra("player_type", "movie");
        intent.putExtra("stream_id", activity.streamId);
        intent.putExtra("video_name", activity.streamName);
        intent.putExtra("video_url", movieUrl());
        activity.startActivity(intent);
    }

    private void toggleFavourite() {
        StreamDatabase database = activity.database;
        // The delete matches both user_id and stream_id, so other users' favourites of the same
        // movie stay.
        if (database.hasMovieStream("fav_movie", activity.streamId)) {
            database.database.delete("fav_movie", "user_id=? AND stream_id=?",
                    new String[]{String.valueOf(database.session.getUserId()), activity.streamId});
            activity.favoriteButton.setImageResource(R.drawable.ic_cs_favorite_border);
            Toasty.makeText(activity, activity.getString(R.string.favorite_removed), 0);
        } else {
            database.addRecentMovie("fav_movie", new MovieItem(activity.streamName, activity.streamId,
                    activity.streamIcon, activity.streamRating, ""), 0);
            activity.favoriteButton.setImageResource(R.drawable.ic_cs_favorite);
            Toasty.makeText(activity, activity.getString(R.string.favorite_add), 0);
        }
    }
}
