/*
 * Long presses on VUIActivity's live, movie and series items open a refresh dialog, answered by
 * VUIRedirect modes 7, 4 and 2, but only when a date is already stored for that content.
 */
package app.welmetro.handlers;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.VUIActivity;

public final class VUILongClickListener implements View.OnLongClickListener {
    public final int mode;
    public final VUIActivity activity;

    public VUILongClickListener(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                // With no stored date the press does nothing.
                if (!activity.sharedPref.getDate("date_tv").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_tv", new VUIRedirect(activity, 7));
                }

                // Returning false in every branch leaves the long press unconsumed, so Android can
                // still deliver an ordinary click when the finger lifts.
                return false;
            case 1:
                if (!activity.sharedPref.getDate("date_movies").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_movies", new VUIRedirect(activity, 4));
                }

                return false;
            default:
                if (!activity.sharedPref.getDate("date_series").isEmpty()) {
                    AppDialogs.showMessageDialog(activity, "date_series", new VUIRedirect(activity, 2));
                }

                return false;
        }
    }
}
