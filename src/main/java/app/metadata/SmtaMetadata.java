/*
 * Holds a slow-motion capture frame rate and a temporal layer count as an immutable value. It adds
 * nothing to MediaMetadata and returns null for its wrapped bytes and video size. Equality and
 * hashing use both fields.
 */
package app.metadata;

import media.MetadataEntry;
import androidx.media3.common.MediaMetadata;
import app.media.VideoSize;

/**
 * Slow-motion capture metadata (smta).
 */
public final class SmtaMetadata implements MetadataEntry {

  /** The capture frame rate. */
  public final float captureFrameRate;
  /** The number of temporal layers in the video. */
  public final int svcTemporalLayerCount;

  /**
   * Creates a new instance.
   */
  public SmtaMetadata(float captureFrameRate, int svcTemporalLayerCount) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  /**
   * The builder is left unchanged, so this entry contributes no fields to the media metadata.
   */
  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
    // Do nothing.
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    return null;
}

  @Override
  public VideoSize getVideoSize() {
    return null;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SmtaMetadata other = (SmtaMetadata) obj;
    // The float frame rate is compared with == and is not rounded.
    return this.captureFrameRate == other.captureFrameRate
        && this.svcTemporalLayerCount == other.svcTemporalLayerCount;
  }

  @Override
  public int hashCode() {
    // For a layer count of 4, the result is 31 * (31 * 17 + the float's hash) + 4.
    int result = 17;
    result = 31 * result + Float.valueOf(captureFrameRate).hashCode();
    result = 31 * result + svcTemporalLayerCount;
    return result;
  }

  @Override
  public String toString() {
    return "smta: captureFrameRate=" + captureFrameRate
        + ", svcTemporalLayerCount=" + svcTemporalLayerCount;
  }
}
