/*
 * Dismisses the shared dialog and then returns control to the DialogActivity held in the
 * DialogHolder's target field, whichever index is given.
 */
package app.dialog;

import app.playback.DialogHolder;

import android.view.View;

import lantevik.welmetro.activity.DialogActivity;

public final class DialogOpenListener implements View.OnClickListener {

    public final int index;
    public final DialogHolder holder;

    public DialogOpenListener(DialogHolder dialogHolder, int i) {
        this.index = i;
        this.holder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Dismissal comes first, so afterDialogDismissed runs with no dialog showing. The
                // following cast throws ClassCastException if target holds anything other than a
                // DialogActivity.
                AppDialogs.dismissDialog();
                ((DialogActivity) this.holder.target).afterDialogDismissed();
                return;
            default:
                AppDialogs.dismissDialog();
                ((DialogActivity) this.holder.target).afterDialogDismissed();
                return;
        }
    }
}
