package com.google.android.ump;

import android.app.Activity;

/**
 * Stand-in for Google's User Messaging Platform ConsentInformation (consent services can't be had
 * here): the user's ads consent, which stays unknown since no consent server answers.
 */
public interface ConsentInformation {

    int getConsentStatus();

    /** Asks the consent server what the user must be asked; one of the listeners is told. */
    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    /** The consent states. */
    final class ConsentStatus {

        /**
         * This stub defines no REQUIRED status, which the real ConsentStatus has.
         */
        public static final int UNKNOWN = 0;
        public static final int NOT_REQUIRED = 2;
        public static final int OBTAINED = 3;
    }
}
