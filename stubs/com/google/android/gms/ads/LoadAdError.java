package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' LoadAdError (ads can't be had here): why an ad failed to load.
 */
public class LoadAdError extends AdError {

    /** The error of every load here: no ad was found for the request. */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.", "com.google.android.gms.ads");

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
