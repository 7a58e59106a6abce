package events;

/**
 * Stand-in for data transport's TransportContext: which backend events go to.
 */
public final class TransportContext {

    public String backendName;
}
