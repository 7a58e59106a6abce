package app.playback;

/**
 * Stand-in for the reference from an activity-result host to its registry state.
 */
public final class HostRef {

    public Object state;
}
