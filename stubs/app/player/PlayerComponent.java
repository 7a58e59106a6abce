package app.player;

/**
 * Stand-in for a Media3 component with a callback set by its owner.
 */
public class PlayerComponent {

    public Object callback;
}
