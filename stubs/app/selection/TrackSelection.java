package app.selection;

/**
 * Stand-in for Media3's track selection result: the chosen track indices of one group.
 */
public final class TrackSelection {
}
