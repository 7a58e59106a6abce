package player;

/**
 * Stands in for the YouTube player library's play/pause control: the state tracker of the player
 * that it drives ({@code player.state}, 4 while playing) and the web player's bridge that takes
 * its commands.
 */
public final class PlayerHolder {
    public final State player = new State();
    public Object bridge;

    /** The player's state as its web player reports it. */
    public static final class State {
        public int state;
    }
}
