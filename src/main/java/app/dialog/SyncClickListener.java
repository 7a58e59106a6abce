/*
 * Dismisses the shared dialog and then calls sync on the held Syncable.
 */
package app.dialog;

import android.view.View;

public final class SyncClickListener implements View.OnClickListener {

    public final int index;
    public final Syncable syncer;

    public SyncClickListener(Syncable syncable, int i) {
        this.index = i;
        this.syncer = syncable;
    }

    @Override
    public final void onClick(View view) {
        // Both branches are identical, so the index has no effect on behaviour or on the order of
        // steps.
        switch (this.index) {
            case 0:
                AppDialogs.dismissDialog();
                this.syncer.sync();
                return;
            default:
                AppDialogs.dismissDialog();
                this.syncer.sync();
                return;
        }
    }
}
