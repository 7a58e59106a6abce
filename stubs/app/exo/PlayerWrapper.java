package app.exo;

import app.player.PlayerHolder;
import exo.ExoPlayerInstance;

/**
 * Stand-in for ExoPlayer's internal component listener: it passes renderer and output events to
 * its player.
 */
public final class PlayerWrapper implements PlayerHolder {

    public ExoPlayerInstance player;
}
