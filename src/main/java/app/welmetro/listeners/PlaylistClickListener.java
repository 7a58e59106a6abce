/*
 * Handles the playlist home's buttons, one mode per listener. Modes 0 to 3 only open a screen, and
 * mode 4 hands the retry dialog a GenericCallback of kind 3. Modes 5 and 6 read a recently watched
 * list from StreamDatabase. They then either warn that nothing was found or start a player.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import app.config.AppConfig;
import app.dialog.AppDialogs;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.PlaylistActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;
import model.LiveStreamItem;
import model.MovieItem;

/**
 * Buttons of the playlist home: 0 live TV, 1 movies, 2 series, 3 settings, 4 change playlist (the
 * restart prompt, then GenericCallback.sync), 5 plays the recently watched channels, 6 the most
 * recently watched movie.
 */
public final class PlaylistClickListener implements View.OnClickListener {
    public final PlaylistActivity activity;
    public final int mode;

    public PlaylistClickListener(PlaylistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Only live TV and movies get the pageType extra with value playlist; series and
                // settings open with no extras.
                activity.startActivity(new Intent(activity, LiveTvActivity.class).putExtra("pageType", "playlist"));
                break;
            case 1:
                activity.startActivity(new Intent(activity, MovieActivity.class).putExtra("pageType", "playlist"));
                break;
            case 2:
                activity.startActivity(new Intent(activity, SeriesActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 4:
                AppDialogs.showRetryDialog(activity, new GenericCallback(activity, 3));
                break;
            case 5: {
                ArrayList<LiveStreamItem> recent = new StreamDatabase(activity).getLiveStreams("recent_live", false);
                // An empty history shows a toast and opens nothing.
                if (recent.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The live player gets no extras. Before it starts, the recent channels are placed
                // in AppConfig's shared static list, starting at index 0.
                AppConfig.currentIndex = 0;
                AppConfig.liveStreams.clear();
                AppConfig.liveStreams.addAll(recent);
                activity.startActivity(new Intent(activity, ExoPlayerLiveActivity.class));
                break;
            }
            // Any mode outside 0 to 5 lands here as well, so it also plays the last movie.
            default: {
                ArrayList<MovieItem> recent = new StreamDatabase(activity).getMovieStreams("recent_movie", false);
                if (recent.isEmpty()) {
                    Toast.makeText(activity, activity.getString(R.string.err_no_data_found), Toast.LENGTH_SHORT).show();
                    break;
                }
                // The last entry is played: with three recent movies, size 3 gives index 2.
                MovieItem last = recent.get(recent.size() - 1);
                Intent intent = new Intent(activity, ExoPlayerActivity.class);
                intent.putExtra("player_type", "single");
                intent.putExtra("video_name", last.name);
                // The movie's streamId is sent as video_url, with player_type single.
                intent.putExtra("video_url", last.streamId);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
