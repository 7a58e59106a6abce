/*
 * Applies each visibility value passed to a onto ExoPlayerActivity. The value sets flags, the lock
 * row and the episode panel, and can move focus on TV boxes, with picture-in-picture handled
 * separately.
 */
package app.welmetro.listeners;

import android.view.View;

import app.config.AppConfig;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ExoPlayerActivity;

public final class ExoPlayerVisibilityListener implements E1.F_2 {

    public final ExoPlayerActivity activity;

    public ExoPlayerVisibilityListener(ExoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int visibility) {
        activity.backPressedOnce = visibility == View.VISIBLE;
        E1.w_2 playerControlView = activity.playerView.B;
        // Takes the result of g() on playerView.B, and is false when B is null.
        activity.keysLocked = playerControlView != null && playerControlView.g();
        if (activity.isInPictureInPicture) {
            // INVISIBLE hides the lock row but keeps its space. In picture-in-picture the episode
            // panel is only ever hidden.
            activity.findViewById(R.id.lnrlock).setVisibility(View.INVISIBLE);
            if (activity.playerType.equals("episodes") && activity.episodesLayout.getVisibility() != View.GONE) {
                activity.episodesLayout.setVisibility(View.GONE);
            }
        } else {
            activity.findViewById(R.id.lnrlock).setVisibility(visibility);
            // The panel follows the value only while episodePosition is below the list size, for
            // example position 4 in a list of 5.
            if (activity.playerType.equals("episodes") && AppConfig.episodePosition < AppConfig.episodeList.size()) {
                activity.episodesLayout.setVisibility(visibility);
            }

            if (activity.isTvBox && visibility == View.VISIBLE) {
                // Any exception, such as from a missing ivTV view, is swallowed, so a failed focus
                // request does not stop the callback.
                try {
                    activity.findViewById(R.id.ivTV).requestFocus();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
