/*
 * Counts down in one-second ticks for one of three hosts chosen by mode. Mode 1 writes the
 * remaining milliseconds into the live player activity and mode 0 into the on-demand player
 * activity, so that PlayerStateListener can start a later timer from that stored value. Mode 2,
 * set only by the second constructor, does nothing on each tick. When the countdown ends, the two
 * activity modes ask the host's helper to show a rewarded ad, and mode 2 calls the task's
 * onTimeout.
 */
package app.welmetro.listeners;

import android.os.CountDownTimer;

import androidx.media3.common.Player;

import app.config.AppConfig;

import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;

import timer.TimeoutTask;

public final class PlayerCountdownTimer extends CountDownTimer {

    private static final int MODE_ACTIVITY = 1;
    private static final int MODE_DEFAULT = 0;

    /**
     * Decides how host is cast in both callbacks, so it must match the host's real type or a
     * ClassCastException follows.
     */
    public final int mode;
    public final Object host;

    public PlayerCountdownTimer(androidx.nemosofts.BaseActivity activity, long totalMs, int mode) {
        // Ticks once per 1000 ms, so the stored remaining time is at most about a second stale.
        super(totalMs, 1000);
        this.mode = mode;
        this.host = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case MODE_ACTIVITY:
                ((ExoPlayerLiveActivity) host).timeoutMillis = millisUntilFinished;
                break;
            case MODE_DEFAULT:
                ((ExoPlayerActivity) host).sleepTimerDuration = millisUntilFinished;
                break;
        }
    }

    @Override
    public void onFinish() {
        switch (mode) {
            case MODE_ACTIVITY: {
                ExoPlayerLiveActivity a = (ExoPlayerLiveActivity) host;
                // If the activity is finishing, in picture-in-picture, or showing its info panel,
                // the countdown simply ends here and nothing is shown.
                if (!a.isFinishing() && !a.inPictureInPicture && !a.infoPanelVisible) {
                    Player player = a.player;
                    // A null player counts as not playing.
                    boolean playing = player != null && player.isPlaying();
                    a.relayHelper.showRewardedAd(AppConfig.isPlayerTimerEnabled, playing, new OptionCallback(6));
                }
                break;
            }
            case MODE_DEFAULT: {
                ExoPlayerActivity a = (ExoPlayerActivity) host;
                if (!a.isFinishing() && !a.isInPictureInPicture && !a.isInfoOverlayShown) {
                    Player player = a.player;
                    boolean playing = player != null && player.isPlaying();
                    a.playerHelper.showRewardedAd(AppConfig.isPlayerTimerEnabled, playing, new OptionCallback(5));
                }
                break;
            }
            // Reached by any mode other than 0 and 1, including the 2 set by the second
            // constructor.
            default:
                ((TimeoutTask) host).onTimeout();
                break;
        }
    }

    public PlayerCountdownTimer(long totalMs, TimeoutTask skipHelper) {
        super(totalMs, 1000);
        this.mode = 2;
        this.host = skipHelper;
    }

    private void setRemaining(long value) {}
}
