package events;

import java.util.Map;
import transport.EncodedPayload;

/**
 * Stand-in for data transport's EventInternal: an event for upload (none is sent here).
 */
public final class TransportEvent {

    /**
     * Keeps none of its arguments here.
     */
    public TransportEvent(String transportName, Integer code, EncodedPayload payload, Long eventMillis,
            Long uptimeMillis, Map<String, String> metadata) {
    }
}
