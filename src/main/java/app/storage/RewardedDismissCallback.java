/*
 * Full-screen callback that RelayHelper.showRewardedAd attaches to the shared rewarded ad. On
 * dismissal or failure to show, it clears the static RewardedHolder.ad and loads a replacement. It
 * then reports completion to the caller's OptionCallback.
 */
package app.storage;

import ads.RewardedHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.welmetro.listeners.OptionCallback;

public final class RewardedDismissCallback extends FullScreenContentCallback {
    public final RelayHelper owner;
    public final RewardedHolder holder;
    public final OptionCallback callback;

    public RewardedDismissCallback(
            RelayHelper owner,
            RewardedHolder holder,
            OptionCallback callback,
            boolean bool) {
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        RewardedHolder.ad = null;
        holder.load();
        // Dismissal reports onDone only while the owner's initialized flag is true, whereas a
        // failure to show always reports it.
        if (owner.initialized) {
            callback.onDone();
        }
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedHolder.ad = null;
        holder.load();
        callback.onDone();
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
