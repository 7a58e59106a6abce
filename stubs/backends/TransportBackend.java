package backends;

/**
 * Stand-in for data transport's backend, where events are sent.
 */
public interface TransportBackend {
}
