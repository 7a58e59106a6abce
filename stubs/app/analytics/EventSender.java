package app.analytics;

/**
 * Stand-in for the small event lambdas of Media3's analytics collector; kind names the event.
 */
public final class EventSender {

    public EventSender(int kind) {
    }
}
