package app.transport;

/**
 * Stand-in for gRPC's OkHttp client stream: its method, whether it goes as GET, and its state.
 */
public final class ClientStream {

    /** The called method, by its full name "service/method". */
    public static final class Method {
        public String fullName;
    }

    public Method method;
    public final StreamState state = new StreamState();
    public boolean useGet;
}
