package events;

import java.util.Map;
import transport.EncodedPayload;

/**
 * Stand-in for data transport's EventInternal: the transport name, event code, payload, the wall
 * and uptime clocks at the event, and extra metadata.
 */
public final class TransportEvent {

    public final String transportName;
    public final Integer code;
    public final EncodedPayload payload;
    public final Long eventMillis;
    public final Long uptimeMillis;
    public final Map<String, String> metadata;

    public TransportEvent(String transportName, Integer code, EncodedPayload payload, Long eventMillis,
            Long uptimeMillis, Map<String, String> metadata) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
        this.metadata = metadata;
    }
}
