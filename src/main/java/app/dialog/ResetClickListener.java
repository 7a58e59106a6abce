/*
 * Acts on static state, keyed only by an index fixed at construction. Index 0 clears
 * AppConfig.STREAM_URL and WEB_URL, and indexes 7 and 8 set AppDialogs.savedOrder without closing
 * anything. Every other index only dismisses the shared dialog. OrderClickListener later reads the
 * savedOrder set here when a non-reset button applies the order.
 */
package app.dialog;

import android.view.View;

import app.config.AppConfig;

public final class ResetClickListener implements View.OnClickListener {

    public final int index;

    public ResetClickListener(int i) {
        this.index = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                AppDialogs.dismissDialog();
                // Only the static fields change. Code that read the URLs before this point still
                // holds the old string references.
                AppConfig.STREAM_URL = "";
                AppConfig.WEB_URL = "";
                return;
            case 1:
                AppDialogs.dismissDialog();
                return;
            case 2:
                AppDialogs.dismissDialog();
                return;
            case 3:
                AppDialogs.dismissDialog();
                return;
            case 4:
                AppDialogs.dismissDialog();
                return;
            case 5:
                AppDialogs.dismissDialog();
                return;
            case 6:
                AppDialogs.dismissDialog();
                return;
            case 7:
                // Only records the choice; the dialog stays open
                AppDialogs.savedOrder = true;
                return;
            case 8:
                // Index 8 records false and also leaves the dialog showing. A later 7 or 8
                // overwrites it, so the last one pressed wins.
                AppDialogs.savedOrder = false;
                return;
            case 9:
                AppDialogs.dismissDialog();
                return;
            case 10:
                AppDialogs.dismissDialog();
                return;
            case 11:
                AppDialogs.dismissDialog();
                return;
            case 12:
                AppDialogs.dismissDialog();
                return;
            case 13:
                AppDialogs.dismissDialog();
                return;
            case 14:
                AppDialogs.dismissDialog();
                return;
            case 15:
                AppDialogs.dismissDialog();
                return;
            case 16:
                AppDialogs.dismissDialog();
                return;
            case 17:
                AppDialogs.dismissDialog();
                return;
            case 18:
                AppDialogs.dismissDialog();
                return;
            case 19:
                AppDialogs.dismissDialog();
                return;
            case 20:
                AppDialogs.dismissDialog();
                return;
            case 21:
                AppDialogs.dismissDialog();
                return;
            case 22:
                AppDialogs.dismissDialog();
                return;
            case 23:
                AppDialogs.dismissDialog();
                return;
            // Indexes 1 to 6, 9 to 23 and any value outside 0 to 23, negatives included, all end
            // up only dismissing the dialog.
            default:
                AppDialogs.dismissDialog();
                return;
        }
    }
}
