package com.google.firebase.messaging;

import java.io.IOException;
import library.version.MultiUseAdapter;

/**
 * Stand-in for Firebase Cloud Messaging: there is no push service here, so no token is ever
 * issued and a push never comes.
 */
public class FirebaseMessaging {

    /** The shared transport factory; not set up here. */
    public static MultiUseAdapter k;

    /** Fetches the registration token, which always fails as Google's service is absent. */
    public String a() throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }
}
