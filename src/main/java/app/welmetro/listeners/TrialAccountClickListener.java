/*
 * Handles the trial-account screen: action 0 returns to the user list with FLAG_ACTIVITY_CLEAR_TOP
 * and closes this screen, while action 1 and any other value request a trial account and keep the
 * screen open.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.TrialAccountActivity;
import lantevik.welmetro.activity.UsersListActivity;

public final class TrialAccountClickListener implements View.OnClickListener {
    public final TrialAccountActivity activity;
    public final int action;

    public TrialAccountClickListener(TrialAccountActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Intent inta = new Intent(activity, UsersListActivity.class);
                inta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(inta);
                activity.finish();
                break;
            case 1:
                // Same call as the default branch.
                activity.requestTrialAccount();
                break;
            default:
                activity.requestTrialAccount();
                break;
        }
    }
}
