package drm;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * Stand-in for Media3's DrmSessionEventListener, the error callback only.
 */
public interface DrmEventListener {

    void onDrmSessionManagerError(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error);
}
