package source;

import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

/**
 * Stands in for Media3's ProgressiveMediaSource as the app builds it, with its parts given
 * directly: it wraps a real progressive source made by Media3's factory from those parts.
 */
public final class ProgressiveMediaSource extends WrappingMediaSource {

    /** The last argument is not used (callers pass nothing there). */
    public ProgressiveMediaSource(MediaItem item, DataSource.Factory dataSourceFactory,
                                  ProgressiveMediaExtractor.Factory extractorFactory, DrmSessionManager drmManager,
                                  LoadErrorHandlingPolicy loadErrorPolicy, int continueLoadingCheckIntervalBytes, Object unused) {
        // The result is a WrappingMediaSource around Media3's source, so it is not an instance of
        // Media3's ProgressiveMediaSource.
        super(new androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory,
                mediaItem -> drmManager, loadErrorPolicy, continueLoadingCheckIntervalBytes).createMediaSource(item));
    }
}
