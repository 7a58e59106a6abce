package rtsp;

import collect.ArrayFrozenList;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Media3's SessionDescription: the SDP session attributes and media descriptions.
 */
public final class SessionDescriptor {

    public final Map<String, String> attributes = new HashMap<>();
    public ArrayFrozenList mediaDescriptions = ArrayFrozenList.EMPTY;
}
