/*
 * Handles long presses on the three refresh tiles of a SportsActivity. When the stored date chosen
 * by kind is non-empty, it opens AppDialogs.showMessageDialog with a SportsActionHandler whose
 * kind is passed on to the dialog.
 */
package app.welmetro.handlers;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.SportsActivity;

public final class SportsLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final SportsActivity activity;

    public SportsLongClickListener(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Kind 0 checks date_tv, 1 checks date_movies, and any other value checks date_series; an
        // empty date shows nothing.
        switch (kind) {
            case 0: {
                SportsActivity activity = this.activity;
                if (!activity.prefs.getDate("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new SportsActionHandler(activity, 4));
                }
                // Returning false leaves the long press unconsumed, as defined by
                // View.OnLongClickListener.
                return false;
            }
            case 1: {
                SportsActivity activity = this.activity;
                if (!activity.prefs.getDate("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new SportsActionHandler(activity, 2));
                }
                return false;
            }
            default: {
                SportsActivity activity = this.activity;
                if (!activity.prefs.getDate("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new SportsActionHandler(activity, 7));
                }
                return false;
            }
        }
    }
}
