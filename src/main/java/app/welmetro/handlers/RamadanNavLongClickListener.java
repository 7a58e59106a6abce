/*
 * Handles long presses on three list tiles of RamadanActivity: type 0 for TV, 1 for movies and any
 * other type for series. A stored date for that list shows a message dialog whose
 * RamadanSessionCallback reloads the same list, and an empty date does nothing.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.ui.RamadanActivity;

import app.dialog.AppDialogs;

public final class RamadanNavLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final RamadanActivity activity;

    public RamadanNavLongClickListener(RamadanActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public boolean onLongClick(View v) {
        RamadanActivity host = activity;
        switch (type) {
            case 0:
                // Session types 2, 4 and 6 map in perform() to loadTvInfo, loadMoviesInfo and
                // loadSeriesInfo.
                if (!host.prefs.getDate("date_tv").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new RamadanSessionCallback(host, 2));
                // Returning false reports the long press as not consumed to the View framework.
                return false;
            case 1:
                if (!host.prefs.getDate("date_movies").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new RamadanSessionCallback(host, 4));
                return false;
            default:
                if (!host.prefs.getDate("date_series").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new RamadanSessionCallback(host, 6));
                return false;
        }
    }
}
