package app.selector;

import app.media.TrackParametersBuilder;

/** Stands in for Media3's DefaultTrackSelector.Parameters.Builder, started from given parameters. */
public final class SelectorParametersBuilder extends TrackParametersBuilder {

    public SelectorParametersBuilder(SelectorParameters parameters) {
        super(parameters.value.buildUpon());
    }

    public void setTrackTypeDisabled(int trackType, boolean disabled) {
        builder.setTrackTypeDisabled(trackType, disabled);
    }
}
