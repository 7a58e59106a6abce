package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;

/**
 * Stand-in for the User Messaging Platform's internal holder of the app's consent information
 * (consent services can't be had here): no consent server answers, so every update request fails
 * and the status stays unknown.
 */
public final class zza {

    private static zza instance;

    private final ConsentInformation consentInformation = new Information();

    private zza() {
    }

    /** The one holder of the app. */
    public static synchronized zza zza(Context context) {
        if (instance == null) {
            instance = new zza();
        }
        return instance;
    }

    public ConsentInformation zzb() {
        return consentInformation;
    }

    private static final class Information implements ConsentInformation {

        @Override
        public int getConsentStatus() {
            return ConsentStatus.UNKNOWN;
        }

        /** Fails on the main thread after the call returns, as a request with no answer would. */
        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
            new Handler(Looper.getMainLooper()).post(() ->
                    onFailure.onConsentInfoUpdateFailure(new FormError(2, "The consent server can't be reached.")));
        }
    }
}
