package com.onesignal.common.modeling;

/**
 * Stand-in for OneSignal's single-model store under an invented name: it wraps a model store.
 */
public class m_2 {

    /**
     * Ignores the store.
     */
    public m_2(l_2 store) {
    }
}
