package app.iptv;

/**
 * Stand-in for a Media3 playback-timing interface under an invented name: the long-valued hooks
 * that IptvStore implements (each maps positions or times in microseconds to another).
 */
public interface X_2 {
    long B(long liveWindowDefaultStartPositionUs);

    long C(long playbackPositionUs, long loadPositionUs);

    long d(long first, long second);

    long f(long first, long second);

    long h(long x, long y);

    long p(long t, long u);
}
