/*
 * Offers a reload of the long-pressed section through a confirm dialog and skips sections that
 * have no stored date yet.
 */
package app.welmetro.handlers;

import android.view.View;

import app.dialog.AppDialogs;
import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Long clicks on the Halloween tiles: 0 live TV, 1 movies, any other series. A section with a
 * stored date asks whether to reload it; the click is never consumed.
 */
public final class HomeLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final HalloweenActivity activity;

    public HomeLongClickListener(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        HalloweenActivity a = activity;
        String key = kind == 0 ? "date_tv" : kind == 1 ? "date_movies" : "date_series";
        if (!a.settings.getDate(key).isEmpty()) {
            // Maps kinds 0, 1 and other to SessionCallback kinds 2, 4 and 6; e.g. kind 1 reads
            // date_movies, and its dialog's perform calls loadMovies.
            AppDialogs.showMessageDialog(a, key, new SessionCallback(a, kind == 0 ? 2 : kind == 1 ? 4 : 6));
        }
        // Unconsumed, so a click listener on the view can still fire on release.
        return false;
    }
}
