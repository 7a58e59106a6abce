package app.task;

/**
 * Stand-in for a request from a media browser, by the id of its session.
 */
public final class ExchangeRequest {

    public Object id;
}
