/*
 * Drives the Glossy screen's live TV and series reloads. onStart shows the progress dialog, resets
 * the section's counter to 0 and starts an app.progress ProgressTicker on that section's handler.
 * onResult closes the dialog and, on success, posts this package's ProgressTicker, which runs the
 * same counter on to 99 and hides the loading views there. The date key, date_tv or date_series,
 * is stored on success and removed on failure, and the date views are redrawn either way.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import callback.LoadCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.GlossyActivity;

/**
 * Load callback of the Glossy screen: kind 0 is the live TV load (its bar is the moviesProgress
 * field, stepped by ProgressTicker mode 8), any other kind the series load (tvProgress, mode 9).
 */
public final class DateCheckCallback implements LoadCallback {

    public final int kind;
    public final GlossyActivity activity;

    public DateCheckCallback(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        GlossyActivity a = activity;
        a.progressDialog.show();
        if (kind == 0) {
            a.findViewById(R.id.tv_dash_loading).setVisibility(View.VISIBLE);
            a.findViewById(R.id.pb_dash_information).setVisibility(View.VISIBLE);
            a.moviesProgress.setVisibility(View.VISIBLE);
            // The counter is zeroed before the first tick, posted 20 ms later, so the bar always
            // climbs from 0.
            a.moviesCounter = 0;
            a.moviesProgress.setProgress(0);
            a.moviesHandler.postDelayed(new ProgressTicker(this, 8), 20);
        } else {
            a.findViewById(R.id.pb_series_date_information).setVisibility(View.VISIBLE);
            a.tvProgress.setVisibility(View.VISIBLE);
            a.tvCounter = 0;
            a.tvProgress.setProgress(0);
            a.tvHandler.postDelayed(new ProgressTicker(this, 9), 20);
        }
    }

    /** "1" is success, "3" brings the server's message, anything else is a failure. */
    @Override
    public void onResult(String success, String message) {
        GlossyActivity a = activity;
        // A result arriving after the screen began finishing is dropped entirely: no dialog
        // dismissal, no date change, no toast.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        String key = kind == 0 ? "date_tv" : "date_series";
        // success must not be null, since equals is called on it.
        if (success.equals("1")) {
            if (kind == 0) {
                // Fully qualified because the import of app.progress.ProgressTicker shadows this
                // package's class of the same name; it continues from the current counter, e.g.
                // from 40 it needs 59 runs 10 ms apart to reach 99 and hide the bar, and it stores
                // this date again at that point.
                a.moviesHandler.postDelayed(new app.welmetro.handlers.ProgressTicker(a, 1), 10);
            } else {
                a.tvHandler.postDelayed(new app.welmetro.handlers.ProgressTicker(a, 3), 10);
            }
            a.prefs.setCurrentDate(key);
            a.updateDateViews(DialogStyler.isDateEmpty(a.prefs, key), key, false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.prefs.removeDate(key);
            a.updateDateViews(DialogStyler.isDateEmpty(a.prefs, key), key, true);
            (kind == 0 ? a.moviesProgress : a.tvProgress).setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
