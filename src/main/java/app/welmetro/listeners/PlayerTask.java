/*
 * Runs one of two actions on the player activity, and the kind given at construction chooses
 * which.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.ExoPlayerActivity;

public final class PlayerTask implements Runnable {
    public final int kind;
	public final ExoPlayerActivity activity;

    public PlayerTask(ExoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
            }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 plays the video, and every other kind sets up the player.
            case 0:
                activity.playVideo();
                return;
            default:
                activity.setupPlayerInForeground();
                return;
        }
    }
}
