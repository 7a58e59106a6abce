package app.metadata;

import static util.ArgumentChecks.checkArgument;

import java.util.ArrayList;

import media.MetadataEntry;
import androidx.media3.common.MediaMetadata;
import app.media.VideoSize;

/**
 * Slow-motion metadata made of non-overlapping segments.
 */
public final class SlowMotionData implements MetadataEntry {

  /**
   * Non-overlapping slow-motion segments in time order, as checked at construction.
   */
  public final ArrayList<SlowMotionSegment> segments;

  /**
   * Creates a new SlowMotionData with the specified list of slow-motion segments.
   *
   * <p>Each segment must not overlap with the others.
   *
   * @param segments A list of non-overlapping slow-motion segments.
   */
  public SlowMotionData(ArrayList<SlowMotionSegment> segments) {
    // Rejects overlapping or out-of-order segments. The list is stored as passed, not copied, so
    // the caller and this object share it.
    checkArgument(seemsForFormat(segments));
    this.segments = segments;
  }

  /**
   * Returns whether the segments do not overlap with each other. An empty list is accepted.
   *
   * @param segmentList A list of slow-motion segments.
   */
  private static boolean seemsForFormat(ArrayList<SlowMotionSegment> segmentList) {
    // An empty list has nothing to overlap and is accepted.
    if (segmentList.isEmpty()) {
      return true;
    }

    // Each start is compared only with the previous end, so segments must be in time order.
    // Touching is allowed: [0,100] then [100,200] passes, but [100,200] then [0,50] fails.
    long lastEndTimeMs = segmentList.get(0).endTimeMs;
    for (int i = 1; i < segmentList.size(); ++i) {
      if (segmentList.get(i).startTimeMs < lastEndTimeMs) {
        return false;
      }
      lastEndTimeMs = segmentList.get(i).endTimeMs;
    }

    return true;
  }

  @Override
  public void populateMediaMetadata(MediaMetadata.Builder builder) {
    // Do nothing.
  }

  @Override
  public byte[] getWrappedMetadataBytes() {
    // There are no wrapped metadata bytes, so callers get null.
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

    // List equality is order-sensitive, so the same segments in another order would not compare
    // equal.
    return segments.equals(((SlowMotionData) obj).segments);
  }

  @Override
  public int hashCode() {
    return segments.hashCode();
  }

  @Override
  public String toString() {
    return "SlowMotion: segments=" + segments;
  }
}
