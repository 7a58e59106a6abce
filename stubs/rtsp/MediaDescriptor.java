package rtsp;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Media3's MediaDescription: one SDP m= section, its attributes and rtpmap.
 */
public final class MediaDescriptor {

    /** The a=rtpmap value: payload type, encoding and clock rate. */
    public static final class RtpMap {
        public final int payloadType;
        public final String encoding;
        public final int clockRate;

        public RtpMap(String value) {
            String[] parts = value.trim().split("[ /]");
            payloadType = Integer.parseInt(parts[0]);
            encoding = parts.length > 1 ? parts[1] : "";
            clockRate = parts.length > 2 ? Integer.parseInt(parts[2]) : -1;
        }
    }

    public final String mediaLine;
    public final Map<String, String> attributes = new HashMap<>();
    public RtpMap rtpMap = new RtpMap("0");

    public MediaDescriptor(String mediaLine) {
        this.mediaLine = mediaLine;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
        if (name.equals("rtpmap")) {
            rtpMap = new RtpMap(value);
        }
    }
}
