package navigation;

/**
 * Stand-in for the state of an AndroidX result launcher: the key it waits on and its controller.
 */
public final class RequestState {

    public String pendingKey;
    public final RequestController controller = new RequestController();
}
