package app.media;

import androidx.media3.common.TrackSelectionParameters;

import java.util.Set;

/** Stands in for Media3's TrackSelectionParameters, holding the real ones. */
public class TrackParameters {
    public final TrackSelectionParameters value;
    /** The track types that are switched off, e.g. C.TRACK_TYPE_TEXT. */
    public final Set<Integer> disabledTrackTypes;

    public TrackParameters(TrackSelectionParameters value) {
        this.value = value;
        this.disabledTrackTypes = value.disabledTrackTypes;
    }

    public TrackParametersBuilder buildUpon() {
        return new TrackParametersBuilder(value.buildUpon());
    }
}
