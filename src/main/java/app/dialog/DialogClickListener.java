/*
 * Handles clicks on DialogActivity buttons. Index 0 dismisses the shared dialog and opens
 * AppConfig.HELP_URL when it is set, and every other index dismisses the dialog and finishes the
 * activity.
 */
package app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AppConfig;

import lantevik.welmetro.activity.DialogActivity;

public final class DialogClickListener implements View.OnClickListener {

    public final int index;
    public final DialogActivity dialog;

    public DialogClickListener(DialogActivity dialogActivity, int i) {
        this.index = i;
        this.dialog = dialogActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppDialogs.dismissDialog();
                // An empty HELP_URL leaves the activity open with nothing launched, and a null
                // HELP_URL throws NullPointerException at this call.
                if (!AppConfig.HELP_URL.isEmpty()) {
                    this.dialog.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.HELP_URL)));
                    return;
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                AppDialogs.dismissDialog();
                this.dialog.finish();
                return;
            default:
                AppDialogs.dismissDialog();
                this.dialog.finish();
                return;
        }
    }
}
