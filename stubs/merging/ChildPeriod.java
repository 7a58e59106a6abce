package merging;

import androidx.media3.exoplayer.source.TrackGroupArray;

import upstream.LoadablePeriod;

/** Stands in for one child period of Media3's MergingMediaPeriod: its track groups once prepared. */
public class ChildPeriod implements LoadablePeriod {

    public TrackGroupArray groups;

    /** The groups are read only after the child has prepared. */
    public void checkPrepared() {
        if (groups == null) {
            throw new IllegalStateException("child period not prepared");
        }
    }
}
