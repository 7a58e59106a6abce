package scheduling;

import backends.TransportBackend;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import synchronization.CriticalSectionGuard;

/**
 * Stand-in for data transport's DefaultScheduler: the backends by name and the guarded store
 * events are kept in.
 */
public final class EventScheduler {

    public static final Logger logger = Logger.getLogger("TransportRuntime");

    public final Map<String, TransportBackend> backendRegistry = new HashMap<>();
    public CriticalSectionGuard guard;
}
