package com.google.firebase.inappmessaging.display;

/**
 * Stand-in for Firebase in-app messaging display's component registrar: messages never come, so
 * the display shows nothing.
 */
public class FirebaseInAppMessagingDisplayRegistrar {

    /**
     * The container goes unused here.
     */
    public static Object a(FirebaseInAppMessagingDisplayRegistrar registrar, H4.w_2 container) {
        return (C1.J_2) (message, callbacks) -> { };
    }
}
