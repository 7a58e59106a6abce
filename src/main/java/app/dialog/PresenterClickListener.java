/*
 * Runs a Dismisser and dismisses the shared dialog, with the index choosing which happens first.
 */
package app.dialog;

import android.view.View;

public final class PresenterClickListener implements View.OnClickListener {

    public final int index;
    public final Dismisser presenter;

    public PresenterClickListener(Dismisser dismisser, int i) {
        this.index = i;
        this.presenter = dismisser;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Index 0 runs the Dismisser while the dialog is still showing, and every other
                // index dismisses the dialog first.
                this.presenter.perform();
                AppDialogs.dismissDialog();
                return;
            default:
                AppDialogs.dismissDialog();
                this.presenter.perform();
                return;
        }
    }
}
