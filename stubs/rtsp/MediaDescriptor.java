package rtsp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Media3's MediaDescription: one SDP m= section, its attributes and rtpmap.
 */
public final class MediaDescriptor {

    /** The a=rtpmap value ("96 H264/90000"): its encoding. */
    public static final class RtpMap {
        public final String encoding;

        public RtpMap(String value) {
            String[] parts = value.trim().split("[ /]");
            // A value with no encoding gives "" here, while Media3 rejects such an rtpmap with an
            // exception.
            encoding = parts.length > 1 ? parts[1] : "";
        }
    }

    public final Map<String, String> attributes = new HashMap<>();
    public RtpMap rtpMap = new RtpMap("0");

    public MediaDescriptor(String mediaLine) {
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
        if (name.equals("rtpmap")) {
            rtpMap = new RtpMap(value);
        }
    }
}
