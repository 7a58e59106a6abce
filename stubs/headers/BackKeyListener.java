package headers;

import collect.HeaderMap;

/**
 * Stands in for Guava's ImmutableListMultimap.Builder as Media3's RTSP headers use it: map holds,
 * made on first use, each header name with a ListBuilder of its values.
 */
public final class BackKeyListener {

    public HeaderMap map;

    public BackKeyListener(int expectedKeys, boolean sorted) {
    }
}
