package app.playback;

/**
 * Stand-in for a Media3 session task that a controller asks of the player.
 */
public interface PlayerRequest {

    void run(PlayerWrapper player);
}
