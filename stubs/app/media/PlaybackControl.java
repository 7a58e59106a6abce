package app.media;

/**
 * Stands in for the part of Media3's Player that the track pickers use, under the app's names:
 * command checks and the track selection parameters.
 */
public interface PlaybackControl {

    boolean hasCommand(int command);

    TrackParameters getTrackParameters();

    void setTrackParameters(TrackParameters parameters);
}
