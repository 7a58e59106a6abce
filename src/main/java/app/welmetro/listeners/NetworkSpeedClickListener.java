/*
 * Handles clicks on the network speed screen, with an action number fixed at construction. Action
 * 0 closes the activity. Any other value replaces the main card with the main layout, and half a
 * second later runs SwitchRunnable mode 13 on the main thread.
 */
package app.welmetro.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.tasks.SwitchRunnable;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.NetworkSpeedActivity;

final public class NetworkSpeedClickListener implements View.OnClickListener {

    public final int action;
    public final NetworkSpeedActivity activity;

    public NetworkSpeedClickListener(NetworkSpeedActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NetworkSpeedActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                break;
            default:
                // The visibility change happens at once; only the follow-up runnable is delayed.
                activity.findViewById(R.id.cardView_main_ns).setVisibility(View.GONE);
                activity.findViewById(R.id.ll_main).setVisibility(View.VISIBLE);
                new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(activity, 13), 500);
                break;
        }
    }
}
