package app.media;

import androidx.media3.common.TrackSelectionParameters;

/** Stands in for Media3's TrackSelectionParameters.Builder, handing each call on to the real one. */
public class TrackParametersBuilder {
    public final TrackSelectionParameters.Builder builder;

    public TrackParametersBuilder(TrackSelectionParameters.Builder builder) {
        this.builder = builder;
    }

    public TrackParametersBuilder addOverride(TrackOverride override) {
        builder.addOverride(override.value);
        return this;
    }

    public TrackParametersBuilder setTypeDisabled(int trackType, boolean disabled) {
        builder.setTrackTypeDisabled(trackType, disabled);
        return this;
    }

    public TrackParameters build() {
        return new TrackParameters(builder.build());
    }
}
