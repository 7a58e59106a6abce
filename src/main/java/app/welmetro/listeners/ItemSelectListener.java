/*
 * Reacts to the player controller's visibility changes: value 0 sets confirmExit and, on a TV box,
 * focuses the play/pause button, while any other value clears confirmExit. isPipBlocked is true
 * only while the controller exists and reports itself fully visible.
 */
package app.welmetro.listeners;

import app.ui.ControllerView;
import app.ui.VisibilityListener;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

public final class ItemSelectListener implements VisibilityListener {

    public final ExoPlayerLiveActivity activity;

    public ItemSelectListener(ExoPlayerLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(int position) {
        if (position == 0) {
            activity.confirmExit = true;
        } else {
            activity.confirmExit = false;
        }
        ControllerView controller = activity.playerView.B;
        activity.isPipBlocked = controller != null && controller.isFullyVisible();
        if (activity.isTvBox && position == 0){
            activity.playPauseButton.requestFocus();
        }
    }
}
