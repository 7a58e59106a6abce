/*
 * Runs one step of the single-URL screen chosen by mode. Mode 0 shows the progress view in place
 * of the buttons. Any other mode saves the "single_stream" page type, opens SingleStreamActivity
 * and finishes this screen.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import androidx.nemosofts.utils.DeviceUtils;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.AddSingleURLActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class SingleStreamRunnable implements Runnable {
    public final AddSingleURLActivity activity;
    public final int mode;

    public SingleStreamRunnable(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0 -> {
                // Skipped when the activity is closing, so no views change on a screen that is
                // going away.
                if (!this.activity.isFinishing()) {
                    this.activity.findViewById(R.id.lyt_progress).setVisibility(View.VISIBLE);
                    this.activity.findViewById(R.id.ll_button).setVisibility(View.GONE);
                    // On a TV box, focus moves to the back button, because the button row is now
                    // hidden and cannot take focus.
                    if (DeviceUtils.isTvBox(this.activity)) {
                        this.activity.findViewById(R.id.btn_back).requestFocus();
                    }
                }
            }
            default -> {
                // The page type is saved before the switch. CLEAR_TOP plus finish removes this
                // screen from the back stack.
                this.activity.preferences.setPageType("single_stream");
                this.activity.startActivity(new Intent(this.activity, SingleStreamActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                this.activity.finish();
            }
        }
    }
}
