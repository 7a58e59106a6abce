/*
 * Advances the player to its next episode from a delayed post.
 */
package app.welmetro.listeners;

import lantevik.welmetro.activity.ExoPlayerActivity;

/**
 * Posted by PlayerStateListener when an episode ends and autoplay is on: plays the next episode
 * (mode 1).
 */
public final class PlayerActionRunnable implements Runnable {
    public final int mode;
    public final ExoPlayerActivity activity;

    public PlayerActionRunnable(ExoPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // The post can fire after the player has started closing; in that case no next episode
        // starts.
        if (!activity.isFinishing()) {
            activity.playNextEpisode();
        }
    }
}
