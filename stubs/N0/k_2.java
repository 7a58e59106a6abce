package N0;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/** Stands in for Media3's DefaultTrackSelector.Parameters, built from a {@link j}. */
public final class k_2 {
    public final DefaultTrackSelector.Parameters value;

    public k_2(j builder) {
        value = builder.builder.setIgnoredTextSelectionFlags(builder.y).build();
    }
}
