package y0;

/** Stand-in for Media3's SeekMap.SeekPoints under an invented name: the points a seek lands on. */
public final class j {
}
