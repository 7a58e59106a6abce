/*
 * Long-press handler for GlossyActivity's content tiles. When the tile's date value is non-empty,
 * it opens a message dialog whose GlossyCallback reloads that list. Kind 0 maps to TV (callback
 * 6), kind 1 to movies (callback 5), and any other kind to series (callback 4).
 */
package app.welmetro.handlers;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.GlossyActivity;

public final class GlossyLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final GlossyActivity activity;

    public GlossyLongClickListener(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public boolean onLongClick(View v) {
        switch (kind) {
            case 0: {
                GlossyActivity a = activity;
                if (!a.prefs.getDateValue("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new GlossyCallback(a, 6));
                }
                // Every branch returns false, so the framework treats the long-press as not
                // consumed, whether or not a dialog opened.
                return false;
            }
            case 1: {
                GlossyActivity a = activity;
                if (!a.prefs.getDateValue("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new GlossyCallback(a, 5));
                }
                return false;
            }
            default: {
                GlossyActivity a = activity;
                if (!a.prefs.getDateValue("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(a, "date_tv", new GlossyCallback(a, 4));
                }
                return false;
            }
        }
    }

}
