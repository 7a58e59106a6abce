/*
 * Runs a delayed step for ChristmasActivity: mode 0 calls onDelayFinished and any other mode shows
 * the ad dialog.
 */
package app.welmetro.handlers;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasDelayedRunnable implements Runnable {
    public final int mode;
    public final ChristmasActivity activity;

    public ChristmasDelayedRunnable(ChristmasActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both branches do nothing once the activity is finishing, so a run arriving after the
        // screen closes shows nothing.
        switch (mode) {
            case 0:
                if (!activity.isFinishing()) {
                    activity.onDelayFinished();
                }
                return;
            default:
                if (!activity.isFinishing()) {
                    AppDialogs.showAdDialog(activity);
                }

        }
    }
}
