package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdLoadCallback (ads can't be had here): told when an ad has
 * loaded or, as always here, failed to load.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /**
     * Fails a load: there is no ad server here. Told on the main thread after the load call
     * returns, as the real SDK does.
     */
    public static void failLoad(AdLoadCallback<?> callback) {
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(() -> callback.onAdFailedToLoad(LoadAdError.NO_FILL));
    }
}
