package app.player;

/**
 * Stand-in for the owner side of Media3's player component listeners.
 */
public interface PlayerHolder {
}
