/*
 * Long-press handler for ChristmasActivity's content tiles. When the tile's stored date value is
 * non-empty, it opens a message dialog whose ChristmasCallback reloads that content. Kind 0 maps
 * to TV (callback kind 7), kind 1 to movies (callback 5), and any other kind to series (callback
 * 3).
 */
package app.welmetro.handlers;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasDateLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasDateLongClickListener(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                ChristmasActivity a = activity;
                // When the date value is empty, no dialog opens and the long-press does nothing
                // further here.
                if (!a.prefs.getDateValue("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new ChristmasCallback(a, 7));
                }
                // Every branch returns false, so the framework treats the long-press as not
                // consumed.
                return false;
            }
            case 1: {
                ChristmasActivity a = activity;
                if (!a.prefs.getDateValue("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new ChristmasCallback(a, 5));
                }
                return false;
            }
            default: {
                ChristmasActivity a = activity;
                if (!a.prefs.getDateValue("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new ChristmasCallback(a, 3));
                }
                return false;
            }
        }
    }

}
