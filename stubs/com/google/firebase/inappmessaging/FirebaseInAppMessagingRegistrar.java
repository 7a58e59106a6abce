package com.google.firebase.inappmessaging;

/**
 * Stand-in for Firebase in-app messaging's component registrar: there is no in-app messaging
 * service here, so its component is a plain in-app messaging object that never gets a message.
 */
public class FirebaseInAppMessagingRegistrar {

    /**
     * The container goes unused here.
     */
    public static Object a(FirebaseInAppMessagingRegistrar registrar, H4.w_2 container) {
        return new l4.p_2();
    }
}
