/*
 * Keeps the mode it was made with; onDone does nothing for any mode, so calling it has no effect.
 */
package app.welmetro.listeners;

/**
 * Runs when a rewarded ad shown by RelayHelper.showRewardedAd is done, or when none was shown.
 * The players' sleep timers (mode 5 the player, 6 the live player) carry on with nothing more to
 * do.
 */
public final class OptionCallback {
    public final int mode;

    public OptionCallback(int mode) {
        this.mode = mode;
    }

    public void onDone() {
    }
}
