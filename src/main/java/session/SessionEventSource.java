/*
 * Exposes a start time and restates the subscribe, unsubscribe and subscriber-check methods
 * inherited from d_2.
 */
package session;

public interface SessionEventSource extends com.onesignal.common.events.d_2 {
    public long getStartTime();

    @Override
    public boolean getHasSubscribers();

    @Override
    public void subscribe(Object handler);

    @Override
    public void unsubscribe(Object handler);
}
