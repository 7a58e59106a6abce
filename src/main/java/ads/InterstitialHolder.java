/*
 * Starts loading an interstitial ad with the configured unit id. InterstitialLoadCallback later
 * puts the result in the static slot, which every instance shares.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.config.AppConfig;

/**
 * Keeps the one interstitial ad loaded ahead of time, so a screen can show it at once; after each
 * show the slot is cleared and the next ad is loaded.
 */
public final class InterstitialHolder {

    /** The loaded ad, or null while none is ready. */
    public static InterstitialAd ad;

    public final Context context;

    public InterstitialHolder(Context context) {
        this.context = context;
    }

    /** Loads the next ad into {@link #ad}. */
    public void load() {
        // The load returns at once, and the ad appears in the slot only when the callback fires.
        InterstitialAd.load(context, AppConfig.interstitialAdId, new AdRequest.Builder().build(), new InterstitialLoadCallback());
    }
}
