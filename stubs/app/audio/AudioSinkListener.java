package app.audio;

import app.selection.TrackSelection;

/**
 * Stand-in for a Media3 listener told of a new track selection.
 */
public interface AudioSinkListener {

    void onSelection(TrackSelection selection);
}
