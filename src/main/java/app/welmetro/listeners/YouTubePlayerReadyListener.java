/*
 * When the YouTube player is ready, attaches a PlayerUiListener that links the given view and the
 * player with the activity's player view. If a URL was given, it then passes the player, the URL
 * and a start of 0.0 to D8.d_2.u. It also passes a flag that is true only while the activity's
 * lifecycle is in the RESUMED state.
 */
package app.welmetro.listeners;

import android.view.View;

import lantevik.welmetro.activity.YouTubePlayerActivity;
import player.PlayerUiListener;

public final class YouTubePlayerReadyListener extends J6.a_2 {

    public final YouTubePlayerActivity activity;
    public final View view;
    public final String url;

    public YouTubePlayerReadyListener(YouTubePlayerActivity activity, View view, String str) {
        this.activity = activity;
        this.view = view;
        this.url = str;
    }

    @Override
    public final void j(I6.a_2 youTubePlayer) {
        YouTubePlayerActivity youTubePlayerActivity = this.activity;
        M6.j player = (M6.j) youTubePlayer;
        player.c.add(new PlayerUiListener(this.view, youTubePlayer, youTubePlayerActivity.playerView));
        // With a null url only the UI listener is attached and nothing is handed to the player.
        if (this.url != null) {
            androidx.lifecycle.v_2 lifecycle = youTubePlayerActivity.q;
            Q7.NullChecks.checkParameterNotNull(lifecycle, "lifecycle");
            D8.d_2.u(player, lifecycle.c == androidx.lifecycle.n_2.RESUMED, this.url, 0.0f);
        }
    }
}
