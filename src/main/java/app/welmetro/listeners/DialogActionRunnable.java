/*
 * Runs one of two follow-up steps for DialogActivity, chosen by mode: 0 opens SingleStreamActivity
 * and then finishes the dialog, and any other mode hands off to DialogActivity.startPlayerSelect.
 */
package app.welmetro.listeners;

import android.content.Intent;

import lantevik.welmetro.activity.DialogActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class DialogActionRunnable implements Runnable {

    public final int mode;
    public final DialogActivity activity;

    public DialogActionRunnable(DialogActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: skipToPlayer();break;
            default: proceed();break;
        }
    }

    private void skipToPlayer() {
        Intent intent = new Intent(activity, SingleStreamActivity.class);
        // If SingleStreamActivity is already in the task, CLEAR_TOP removes the activities above
        // it rather than stacking a new copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    private void proceed(){
        DialogActivity.startPlayerSelect(activity);
    }
}
