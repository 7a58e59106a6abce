package app.transport;

/**
 * Stand-in for gRPC's OkHttp client stream: its method, whether it goes as GET, and its state.
 */
public final class ClientStream {

    /** The called method, by its full name "service/method". */
    public static final class Method {
        public final String fullName;

        public Method(String fullName) {
            this.fullName = fullName;
        }
    }

    public final Method method;
    public final StreamState state = new StreamState();
    public boolean useGet;

    public ClientStream(Method method) {
        this.method = method;
    }
}
