package app.ui;

import androidx.media3.ui.PlayerView;

/**
 * Told when the player's controls are shown or hidden (0 is View.VISIBLE), as Media3's
 * PlayerView reports it.
 */
public interface VisibilityListener extends PlayerView.ControllerVisibilityListener {
}
