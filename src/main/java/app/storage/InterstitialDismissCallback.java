/*
 * Full-screen callback that RelayHelper.showInterstitialAd attaches to the shared interstitial
 * before showing it. When the ad is dismissed or fails to show, it clears the static
 * InterstitialHolder.ad and starts loading the next ad through its holder. It then resumes the
 * caller's flow.
 */
package app.storage;

import ads.InterstitialHolder;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialDismissCallback extends FullScreenContentCallback {
    public final RelayHelper owner;
    public final InterstitialHolder holder;
    public final int requestCode;

    public InterstitialDismissCallback(RelayHelper owner, InterstitialHolder holder, int requestCode) {
        this.owner = owner;
        this.holder = holder;
        this.requestCode = requestCode;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        InterstitialHolder.ad = null;
        holder.load();
        // Both outcomes pass the same requestCode on, so the caller continues whether or not the
        // ad was seen.
        owner.adListener.onEpisodeSelected(requestCode);
        super.onAdDismissedFullScreenContent();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialHolder.ad = null;
        holder.load();
        owner.adListener.onEpisodeSelected(requestCode);
        super.onAdFailedToShowFullScreenContent(adError);
    }
}
