package drm;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for Media3's DrmSessionEventListener.EventDispatcher: the window and period that DRM
 * events are for.
 */
public final class DrmEventDispatcher {

    public final int windowIndex;
    public final MediaSource.MediaPeriodId mediaPeriodId;

    public DrmEventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
