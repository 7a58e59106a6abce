package com.google.android.ump;

/**
 * Stand-in for Google's User Messaging Platform ConsentForm (consent services can't be had here):
 * only the listener told when a form closes.
 */
public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
