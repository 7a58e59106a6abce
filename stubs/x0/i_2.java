package x0;

/**
 * Stand-in for Media3's extractor seeker (a SeekMap that also maps frames to times) under an
 * invented name, with the members IptvStore implements.
 */
public interface i_2 {
    /** The time in microseconds of a frame. */
    long b(long frameIndex);

    /** The seek points for a time. */
    y0.j i(long timeUs);

    /** Whether seeking is possible. */
    boolean w();

    /** The duration in microseconds. */
    long y();
}
