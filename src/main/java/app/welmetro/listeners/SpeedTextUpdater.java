/*
 * Runs a UI update on the speed test screen of the NetworkSpeedActivity held as the callback's
 * target, so it must run on the main thread. Mode 0 animates the needle from the previous to the
 * current value and shows the download speed. Any other mode snaps the needle to the current value
 * and shows the total speed.
 */
package app.welmetro.listeners;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import app.dispatch2.LoaderCallback;

import lantevik.welmetro.activity.NetworkSpeedActivity;

final public class SpeedTextUpdater implements Runnable {

    public final double speed;
    public final LoaderCallback holder;
    public final int mode;

    public SpeedTextUpdater(LoaderCallback holder, double speed, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.speed = speed;
    }

    @Override
    public void run() {
        LoaderCallback holder = this.holder;
        double speed = this.speed;
        switch (mode) {
            case 0:
                NetworkSpeedActivity activity = (NetworkSpeedActivity) holder.target;
                // The needle turns around its own centre for 500 ms at constant speed. The angles
                // come from the activity's lastSpeed and currentSpeed; the speed field only feeds
                // the text.
                Animation rotateAnim =
                        new RotateAnimation(activity.lastSpeed, activity.currentSpeed, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(500);

                activity.needleView.startAnimation(rotateAnim);
                activity.downloadSpeedText.setText("Download Speed: " + NetworkSpeedActivity.formatSpeed(speed));
                break;
            default:
                activity = (NetworkSpeedActivity) holder.target;
                // No animation here: the needle jumps straight to currentSpeed.
                activity.needleView.setRotation(activity.currentSpeed);
                String text = "Total Speed: " + NetworkSpeedActivity.formatSpeed(speed);
                activity.totalSpeedText.setText(text);
                break;
        }
    }
}
