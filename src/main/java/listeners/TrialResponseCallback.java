/*
 * Shows the activity's progress dialog when the request starts. When the answer arrives it
 * dismisses the dialog and, only for result "1", puts the message on trialLabel. Any other result
 * leaves the label as it was.
 */
package listeners;

import events.MessageResultListener;
import lantevik.welmetro.activity.TrialAccountActivity;

/**
 * The relay's answer to whether this device has a trial account ("get_trial", kind 0): the
 * screen shows the relay's message over the generate button.
 */
public final class TrialResponseCallback implements MessageResultListener {

    public final TrialAccountActivity activity;
    public final int kind;

    public TrialResponseCallback(TrialAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onMessage(String result, String success, String message) {
        // A screen that is closing is left untouched: the dialog is not dismissed and the label is
        // not set.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if ("1".equals(result)) {
            activity.trialLabel.setText(message);
        }
    }
}
