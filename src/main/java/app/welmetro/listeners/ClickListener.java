/*
 * Dispatches taps on the live player screen's controls, with the int given at construction
 * choosing the branch. Each branch works directly on the activity's public fields. It changes the
 * player's text tracks, play state and video size, and the player view's resize mode.
 * AppConfig.liveStreams at currentIndex gives the stream that a favorite or multi-screen action
 * applies to. Button icons are swapped to match the new state.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.media3.common.C;
import androidx.media3.ui.AspectRatioFrameLayout;

import app.config.AppConfig;
import app.media.TrackParameters;
import app.selector.SelectorParameters;
import app.selector.SelectorParametersBuilder;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.R;

public final class ClickListener implements View.OnClickListener {

    public final ExoPlayerLiveActivity activity;
    /**
     * Branch code for onClick, fixed per instance, so each button gets its own listener; 0 to 14
     * have their own cases and any other value falls to the default.
     */
    public final int action;

    public ClickListener(ExoPlayerLiveActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // The cast to SelectorParameters assumes the player returns that type, else a
                // ClassCastException is thrown. Text counts as on while TRACK_TYPE_TEXT is absent
                // from the disabled set, so this branch turns it off and the else branch back on.
                // Both rebuild the parameters from the current ones, so other track settings are
                // kept.
                TrackParameters commands = activity.player.getTrackParameters();
                if (!commands.disabledTrackTypes.contains(C.TRACK_TYPE_TEXT)) {
                    SelectorParametersBuilder builder = new SelectorParametersBuilder((SelectorParameters) commands);
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
                    activity.player.setTrackParameters(new SelectorParameters(builder));
                    activity.optionsButton.setImageResource(R.drawable.ic_subtitles_off);
                } else {
                    SelectorParametersBuilder builder = new SelectorParametersBuilder((SelectorParameters) commands);
                    builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
                    activity.player.setTrackParameters(new SelectorParameters(builder));
                    activity.optionsButton.setImageResource(R.drawable.ic_subtitles);
                }
                break;
            case 1:
                // Flips playWhenReady, then reads it back so the icon follows the player: now
                // playing shows the pause icon, now paused shows the play icon.
                activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
                activity.playPauseButton.setImageResource(
                        Boolean.TRUE.equals(activity.player.getPlayWhenReady())
                                ? R.drawable.ic_pause : R.drawable.ic_play);
                break;
            case 2:
                // With no live streams loaded, nothing happens. Otherwise the stream at
                // currentIndex is toggled in the "fav_live" table.
                if (!AppConfig.liveStreams.isEmpty()) {
                    // A stream counts as a favorite when hasStream reports it; removal deletes
                    // only the row matching both stream_id and the session's user id, so other
                    // users' rows are untouched.
                    if (Boolean.TRUE.equals(activity.historyManager.hasStream("fav_live",
                            AppConfig.liveStreams.get(AppConfig.currentIndex).streamId))) {
                        String streamId = AppConfig.liveStreams.get(AppConfig.currentIndex).streamId;
                        if (streamId != null) {
                            try {
                                if (Boolean.TRUE.equals(activity.historyManager.hasStream("fav_live", streamId))) {
                                    activity.historyManager.database.delete("fav_live", "stream_id=? AND user_id=?",
                                            new String[]{streamId, String.valueOf(activity.historyManager.session.getUserId())});
                                }
                            } catch (Exception e) {
                                // A failed removal is ignored.
                            }
                        }
                        // Icon and toast switch to the removed state even when the delete threw,
                        // since that exception is swallowed above.
                        activity.favoriteButton.setImageResource(R.drawable.ic_cs_favorite_border);
                        Toast.makeText(activity, activity.getString(R.string.favorite_removed), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.historyManager.addRecentLive("fav_live", AppConfig.liveStreams.get(AppConfig.currentIndex), 0);
                        activity.favoriteButton.setImageResource(R.drawable.ic_cs_favorite);
                        Toast.makeText(activity, activity.getString(R.string.favorite_add), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 3:
                activity.previousChannel();
                break;
            case 4:
                activity.nextChannel();
                break;
            case 5:
                Intent intent = new Intent(activity, MultipleScreenActivity.class);
                intent.putExtra("is_player", true);
                // Needs an entry at currentIndex; the stream_id extra names the channel being
                // watched, and this activity finishes once MultipleScreenActivity is started.
                intent.putExtra("stream_id", AppConfig.liveStreams.get(AppConfig.currentIndex).streamId);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 6:
                if (activity.player != null && activity.playerView != null) {
                    // resizeMode records the mode now shown and cycles 1 to 2 to 3 to 1: from 1
                    // the view goes to FILL, from 2 to ZOOM, from 3 back to FIT. Any other value
                    // only resets the counter to 1 without touching the view, so the next tap
                    // applies FILL.
                    switch (activity.resizeMode) {
                        case 1:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            activity.resizeMode = 2;
                            break;
                        case 2:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                            activity.resizeMode = 3;
                            break;
                        case 3:
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            activity.resizeMode = 1;
                            break;
                        default:
                            activity.resizeMode = 1;
                            break;
                    }
                    // Runs after every resize branch, the reset included, and only when both
                    // player and view exist.
                    activity.player.refreshVideoSize();
                    activity.playerView.i(activity.playerView.h());
                }
                break;
            case 7:
                activity.setInfoPanel(true);
                break;
            case 8:
                activity.finish();
                break;
            case 9:
                activity.enterPictureInPicture();
                break;
            // Same action as case 12.
            case 10:
                activity.closeOverlays();
                break;
            case 11:
                activity.setInfoPanel(false);
                break;
            case 12:
                activity.closeOverlays();
                break;
            case 13:
                activity.setChannelListPanel(true);
                break;
            case 14:
                // Puts the controls in playback mode, with info hidden and channel arrows and
                // loading spinner shown, before the current channel starts.
                activity.infoButton.setVisibility(View.GONE);
                activity.previousChannelButton.setVisibility(View.VISIBLE);
                activity.nextChannelButton.setVisibility(View.VISIBLE);
                activity.loadingProgress.setVisibility(View.VISIBLE);
                activity.playCurrentChannel();
                break;
            default:
                activity.playerView.d();
                break;
        }
    }
}
