package com.onesignal.common.events;

/**
 * Stand-in for OneSignal's event notifier under an invented name: handlers subscribe to it.
 */
public interface d_2 {

    boolean getHasSubscribers();

    void subscribe(Object handler);

    void unsubscribe(Object handler);
}
