package app.selector;

import androidx.media3.common.TrackSelectionParameters;

import app.media.TrackParameters;

/** Stands in for Media3's DefaultTrackSelector.Parameters under the app's name. */
public final class SelectorParameters extends TrackParameters {

    public SelectorParameters(TrackSelectionParameters value) {
        super(value);
    }

    public SelectorParameters(SelectorParametersBuilder builder) {
        super(builder.builder.build());
    }
}
