package app.metadata;

import static util.ArgumentChecks.checkArgument;

import java.util.Objects;

/**
 * A segment of a slow-motion picture with its start/end time and speed divisor.
 */
public final class SlowMotionSegment {

  /** Start time of the segment in milliseconds. */
  public final long startTimeMs;
  /** End time of the segment in milliseconds. */
  public final long endTimeMs;
  /** The speed divisor of the segment. */
  public final int speedDivisor;

  /**
   * Creates a new instance.
   */
  public SlowMotionSegment(long startTimeMs, long endTimeMs, int speedDivisor) {
    // Start must be strictly before end, so zero-length and reversed segments are rejected;
    // speedDivisor is not checked.
    checkArgument(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    SlowMotionSegment other = (SlowMotionSegment) obj;
    return (startTimeMs == other.startTimeMs)
        && (endTimeMs == other.endTimeMs)
        && (speedDivisor == other.speedDivisor);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the three fields compared in equals, so equal segments hash alike.
    return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
  }

  @Override
  public String toString() {
    return "Segment: startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs
        + ", speedDivisor=" + speedDivisor;
  }
}
