package events;

/**
 * Stand-in for data transport's TransportContext: which backend events go to.
 */
public final class TransportContext {

    public final String backendName;

    public TransportContext(String backendName) {
        this.backendName = backendName;
    }
}
