package transport;

import backends.TransportBackend;
import events.TransportEvent;

/**
 * Stand-in for a data transport backend that adds its own fields to each event.
 */
public interface DecoratingBackend extends TransportBackend {

    TransportEvent decorate(TransportEvent event);
}
