/*
 * Starts loading a rewarded ad with the configured unit id. RewardedLoadCallback later stores the
 * outcome in the static slot, which every instance shares.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.config.AppConfig;

/**
 * Keeps the one rewarded ad loaded ahead of time, so a screen can show it at once; after each show
 * the slot is cleared and the next ad is loaded.
 */
public final class RewardedHolder {

    /** The loaded ad, or null while none is ready. */
    public static RewardedAd ad;

    public final Context context;

    public RewardedHolder(Context context) {
        this.context = context;
    }

    /** Loads the next ad into {@link #ad}. */
    public void load() {
        // Returns at once, and the slot changes only when the callback fires.
        RewardedAd.load(context, AppConfig.rewardedAdId, new AdRequest.Builder().build(), new RewardedLoadCallback());
    }
}
