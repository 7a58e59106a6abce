package app.dispatch;

import app.player.PlayerHolder;

/**
 * Stand-in for a Media3 renderer event dispatcher: events go to holder on the player thread.
 */
public final class PlayerListener {

    public PlayerHolder holder;
}
