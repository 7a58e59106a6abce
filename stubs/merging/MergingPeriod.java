package merging;

import androidx.media3.exoplayer.source.TrackGroupArray;

/**
 * Stands in for Media3's MergingMediaPeriod: its children, how many are still preparing, the
 * merged track groups and the callback told when it is ready or wants to load.
 */
public class MergingPeriod {

    /** Stands in for Media3's MediaPeriod.Callback. */
    public interface Callback {
        void onReady(MergingPeriod period);

        void onChildUpdated(MergingPeriod period);
    }

    public ChildPeriod[] children;
    public Callback callback;
    public int pendingChildren;
    public TrackGroupArray trackGroups;
}
