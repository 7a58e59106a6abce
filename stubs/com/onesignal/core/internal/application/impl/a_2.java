package com.onesignal.core.internal.application.impl;

/**
 * Stand-in for OneSignal's application service under an invented name.
 */
public class a_2 {

    /** Runs the task that waited for the app's first activity; other is the service itself. */
    public static void a(a_2 service, Runnable runnable, a_2 other) {
        runnable.run();
    }
}
