package app.exo;

import app.media.TrackFormat;
import exo.ExoPlayerInstance;

/**
 * Stand-in for a Media3 player event about a new track format. The app's listeners have no
 * callback for a format; the player keeps the format for them to read, so delivery does nothing
 * more.
 */
public final class PlayerEvent implements ExoPlayerInstance.Event {

    public PlayerEvent(TrackFormat format) {
    }

    @Override
    public void invoke(l0.U_2 listener) {
    }
}
