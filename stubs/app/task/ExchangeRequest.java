package app.task;

/**
 * Stand-in for a request from a media browser, by the id of its session.
 */
public final class ExchangeRequest {

    public final Object id;

    public ExchangeRequest(Object id) {
        this.id = id;
    }
}
