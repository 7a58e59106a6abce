package media;

import app.media.VideoSize;

/**
 * Stand-in for Media3's Metadata.Entry under an invented name: one metadata item of a stream.
 */
public interface MetadataEntry {

    void populateMediaMetadata(androidx.media3.common.MediaMetadata.Builder builder);

    byte[] getWrappedMetadataBytes();

    VideoSize getVideoSize();
}
