/*
 * Dismisses the shared dialog and then calls reload on the held Reloadable, whatever the index is.
 */
package app.dialog;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final int index;
    public final Reloadable reloader;

    public ReloadClickListener(Reloadable reloadable, int i) {
        this.index = i;
        this.reloader = reloadable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Both branches are identical, so the index never changes the behaviour, and the
                // dialog is always gone before reload runs.
                AppDialogs.dismissDialog();
                this.reloader.reload();
                return;
            default:
                AppDialogs.dismissDialog();
                this.reloader.reload();
                return;
        }
    }
}
