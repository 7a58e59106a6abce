/*
 * Closes the Dialog kept in an AppPrefs holder's dialog field, but only while that dialog is
 * showing. The two switch branches run the same check and dismiss, so any index gives the same
 * result.
 */
package app.dialog;

import app.prefs.AppPrefs;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final AppPrefs holder;
    public final int index;

    public DismissClickListener(AppPrefs appPrefs, int index) {
        this.index = index;
        this.holder = appPrefs;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // The field is cast to Dialog, so any other object stored there throws
                // ClassCastException. When the field is null or the dialog is hidden, nothing
                // happens.
                Dialog dialog = (Dialog) this.holder.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    break;
                } else {
                    dialog.dismiss();
                    break;
                }
            default:
                Dialog openDialog = (Dialog) this.holder.dialog;
                if (openDialog == null || !openDialog.isShowing()) {
                    break;
                } else {
                    openDialog.dismiss();
                    break;
                }
        }
    }
}
