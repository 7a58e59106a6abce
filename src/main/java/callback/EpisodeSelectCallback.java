/*
 * Single-method callback that receives the chosen list position.
 */
package callback;

/**
 * Opens the item at a list position; RelayHelper calls it once an interstitial ad is done or
 * skipped.
 */
public interface EpisodeSelectCallback {
    void onEpisodeSelected(int position);
}
