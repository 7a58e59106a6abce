/*
 * Fills or empties the shared interstitial slot when a load finishes, so a reader of
 * InterstitialHolder.ad sees either a ready ad or null.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Puts a loaded interstitial ad in {@link InterstitialHolder#ad}, or clears it when the load fails.
 */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialHolder.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        InterstitialHolder.ad = null;
    }
}
