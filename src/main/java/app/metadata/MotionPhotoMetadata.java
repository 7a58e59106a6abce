/*
 * Carries the positions and lengths of the photo and video parts of a motion photo, plus the
 * photo's presentation timestamp, as an immutable value. The class puts nothing into MediaMetadata
 * and offers no wrapped bytes or video size. Equality, hashing and the string form all use the
 * same five fields.
 */
package app.metadata;

import media.MetadataEntry;
import androidx.media3.common.MediaMetadata;
import app.media.VideoSize;

import hashing.HashUtils;

/** Represents Motion Photo Metadata */
public final class MotionPhotoMetadata implements MetadataEntry {

    /** Start position of the photo data. */
    public final long photoStartPosition;
    /** Length of the photo data. */
    public final long photoSize;
    /** Presentation timestamp of the photo. */
    public final long photoPresentationTimestampUs;
    /** Start position of the video data. */
    public final long videoStartPosition;
    /** Length of the video data. */
    public final long videoSize;

    /**
     * The values are stored exactly as given and nothing is checked, so zero or negative positions
     * and sizes are kept unchanged.
     */
    public MotionPhotoMetadata(
            long photoStartPosition,
            long photoSize,
            long photoPresentationTimestampUs,
            long videoStartPosition,
            long videoSize) {
        this.photoStartPosition = photoStartPosition;
        this.photoSize = photoSize;
        this.photoPresentationTimestampUs = photoPresentationTimestampUs;
        this.videoStartPosition = videoStartPosition;
        this.videoSize = videoSize;
    }

    /**
     * The builder is left untouched, so this entry adds no fields to the player's media metadata.
     */
    @Override
    public void populateMediaMetadata(MediaMetadata.Builder builder) {
        // Do nothing.
    }

    @Override
    public byte[] getWrappedMetadataBytes() {
        // This returns null rather than an empty array, so callers must treat null as meaning no
        // wrapped bytes.
        return null;
    }

    /**
     * No video size is reported for this entry, and null is returned in its place.
     */
    @Override
    public VideoSize getVideoSize() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MotionPhotoMetadata other = (MotionPhotoMetadata) obj;
        // Two instances are equal only when all five long fields match exactly.
        return photoStartPosition == other.photoStartPosition
                && photoSize == other.photoSize
                && photoPresentationTimestampUs == other.photoPresentationTimestampUs
                && videoStartPosition == other.videoStartPosition
                && videoSize == other.videoSize;
    }

    @Override
    public int hashCode() {
        // The hash is built with the 17/31 scheme over the same fields in the same order as
        // equals, so equal objects always get equal hashes.
        int result = 17;
        result = 31 * result + HashUtils.hashLong(photoStartPosition);
        result = 31 * result + HashUtils.hashLong(photoSize);
        result = 31 * result + HashUtils.hashLong(photoPresentationTimestampUs);
        result = 31 * result + HashUtils.hashLong(videoStartPosition);
        result = 31 * result + HashUtils.hashLong(videoSize);
        return result;
    }

    @Override
    public String toString() {
        // Lists every field in a fixed order, which is useful when logging parsed metadata.
        return "Motion photo metadata: photoStartPosition="
                + photoStartPosition
                + ", photoSize="
                + photoSize
                + ", photoPresentationTimestampUs="
                + photoPresentationTimestampUs
                + ", videoStartPosition="
                + videoStartPosition
                + ", videoSize="
                + videoSize;
    }
}
