/*
 * Handles long presses on three list tiles of OneUIActivity: type 0 for TV, 1 for movies and any
 * other type for series. When that list's date is stored, it shows a message dialog with a
 * OneUiSessionCallback that reloads the same list. When the date is empty, nothing happens.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.ui.OneUIActivity;

import app.dialog.AppDialogs;

public final class OneUiNavLongClickListener implements View.OnLongClickListener {

    public final int type;
    public final OneUIActivity activity;

    public OneUiNavLongClickListener(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public boolean onLongClick(View v) {
        OneUIActivity host = activity;
        switch (type) {
            case 0:
                // Session types 4, 5 and 7 map in perform() to loadTvInfo, loadMoviesInfo and
                // loadSeriesInfo.
                if (!host.prefs.getDate("date_tv").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new OneUiSessionCallback(host, 4));
                // Returning false reports the long press as not consumed to the View framework.
                return false;
            case 1:
                if (!host.prefs.getDate("date_movies").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new OneUiSessionCallback(host, 5));
                return false;
            default:
                if (!host.prefs.getDate("date_series").isEmpty())
                    AppDialogs.showMessageDialog(
                            host, "date_tv", new OneUiSessionCallback(host, 7));
                return false;
        }
    }
}
