package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdError (ads can't be had here): why an ad failed.
 */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        // Google's AdError gives a JSON string from toString instead.
        return domain + " " + code + ": " + message;
    }
}
