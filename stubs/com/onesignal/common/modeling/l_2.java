package com.onesignal.common.modeling;

import function.Producer;
import preferences.PreferenceStore;

/**
 * Stand-in for OneSignal's simple model store under an invented name: it makes models with the
 * producer and keeps them under name in the preference store.
 */
public class l_2 {

    /**
     * All three arguments are ignored here.
     */
    public l_2(Producer producer, String name, PreferenceStore prefs) {
    }
}
