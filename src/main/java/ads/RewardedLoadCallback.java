/*
 * Fills or empties the shared rewarded slot when a load finishes, so RewardedHolder.ad holds
 * either a ready ad or null.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Puts a loaded rewarded ad in {@link RewardedHolder#ad}, or clears it when the load fails.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {

    @Override
    public void onAdLoaded(RewardedAd ad) {
        RewardedHolder.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        RewardedHolder.ad = null;
    }
}
