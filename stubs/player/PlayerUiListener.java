package player;

import android.view.View;

/**
 * Stands in for the YouTube player library's default UI controller, which draws its controls
 * over the player view; the stand-in player plays nothing, so it draws none.
 */
public final class PlayerUiListener extends J6.a_2 {

    public PlayerUiListener(View controls, I6.a_2 player, M6.YouTubePlayerView playerView) {
    }
}
