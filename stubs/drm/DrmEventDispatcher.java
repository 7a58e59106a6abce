package drm;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for Media3's DrmSessionEventListener.EventDispatcher: the window and period that DRM
 * events are for.
 */
public final class DrmEventDispatcher {

    public int windowIndex;
    public MediaSource.MediaPeriodId mediaPeriodId;
}
