package com.onesignal.notifications.internal.registration.impl;

/**
 * Stand-in for OneSignal's Google Play services upgrade prompt under an invented name; with no
 * push service here it is never shown.
 */
public class a_2 {
}
