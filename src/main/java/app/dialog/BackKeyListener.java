/*
 * Turns a Back key press on a dialog into closing the SectionHost and then dismissing the dialog.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final SectionHost host;

    public BackKeyListener(SectionHost sectionHost) {
        this.host = sectionHost;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // Only ACTION_DOWN counts, so the matching ACTION_UP cannot close twice. Returning false
        // lets every other key reach the dialog.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        this.host.close();
        dialogInterface.dismiss();
        return true;
    }
}
