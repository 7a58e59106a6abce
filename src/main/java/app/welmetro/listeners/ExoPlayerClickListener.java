/*
 * Routes clicks on the player screen's controls to ExoPlayerActivity. The mode set at construction
 * chooses the action, and mode 8 and every unlisted mode both call hideOverlays.
 */
package app.welmetro.listeners;

import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;

import lantevik.welmetro.activity.ExoPlayerActivity;

public final class ExoPlayerClickListener implements View.OnClickListener {

    public final int mode;
    public final ExoPlayerActivity activity;

    public ExoPlayerClickListener(ExoPlayerActivity activity , int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExoPlayerActivity activity = this.activity;
        switch (this.mode) {
            case 0:
                // Cycles the field named repeatMode through 1, 2 and 3. Going from 1 to 2 sets the
                // view's resize mode to FILL, 2 to 3 sets ZOOM, and 3 to 1 sets FIT. Any other
                // value is reset to 1 without changing the resize mode. Nothing happens while
                // player or playerView is null.
                if (activity.player != null && activity.playerView != null) {
                    int currentMode = activity.repeatMode ;
                    if (currentMode == 1) {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                        activity.repeatMode = 2;
                    } else  if (currentMode != 2) {
                        if (currentMode != 3) {
                            activity.repeatMode = 1;
                        } else {
                            activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                            activity.repeatMode = 1;
                        }
                    } else {
                        activity.playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                        activity.repeatMode = 3;
                    }
                    // Runs after every branch, including the reset to 1.
                    activity.player.refreshVideoSize();
                    activity.playerView.i(activity.playerView.h());
                }
                break;
            case 1:
                activity.setInfoOverlayVisible(true);
                break;
            case 2:
                activity.finish();
                break;
            case 3:
                // Unlike mode 0, modes 3 and 5 use playerView without a null check.
                activity.playerView.d();
                break;
            case 4:
                activity.playNextEpisode();
                break;
            case 5:
                activity.playerView.d();
                // Hides episodesLayout before setEpisodeListVisible(true) is called.
                activity.episodesLayout.setVisibility(View.GONE);
                activity.setEpisodeListVisible(true);
                break;
            case 6:
                activity.enterPictureInPicture();
                break;
            case 7:
                activity.setInfoOverlayVisible(false);
                break;
            case 8:
                activity.hideOverlays();
                break;
            default:
                activity.hideOverlays();
                break;
        }
    }
}
