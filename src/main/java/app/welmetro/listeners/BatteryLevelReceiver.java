/*
 * Updates an ImageView from battery broadcasts: each received Intent's status, level and scale
 * extras go to AppUtils.getBatteryDrawable, and the drawable resource it returns is set on the
 * icon passed to the constructor.
 */
package app.welmetro.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.ImageView;

import app.util.AppUtils;

public final class BatteryLevelReceiver extends BroadcastReceiver {

    /**
     * Chooses a branch in onReceive, but both branches run the same steps, so every value gives
     * the same result.
     */
    public final int mode;
    public final ImageView batteryIcon;

    public BatteryLevelReceiver(ImageView imageView , int mode) {
        this.mode = mode;
        this.batteryIcon = imageView;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.mode) {
            case 0: {
                // Each extra falls back to -1 when the Intent lacks it, so getBatteryDrawable
                // receives -1 for any missing value.
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                this.batteryIcon.setImageResource(AppUtils.getBatteryDrawable(status, level , scale));
                break;
            }
            default: {
                int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
                this.batteryIcon.setImageResource(AppUtils.getBatteryDrawable(status, level , scale));
                break;
            }
        }
    }
}
