/*
 * Runs the Halloween screen's live TV and series reloads. onStart shows the dialog, zeroes the
 * section's count and posts an app.progress ProgressTicker after 20 ms. onResult closes the
 * dialog, then on success posts a SyncProgressTicker on that section's handler and stores the
 * date, or on failure removes the date and hides the bar. Kind picks both the key, date_tv or
 * date_series, and the views, handler and count used.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import callback.LoadCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Load callback of the Halloween screen: kind 0 the live TV load (ProgressTicker mode 11), any
 * other kind the series load (mode 12).
 */
public final class HalloweenDateCallback implements LoadCallback {

    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenDateCallback(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        HalloweenActivity a = activity;
        a.progressDialog.show();
        if (kind == 0) {
            a.findViewById(R.id.layout_tv_progress).setVisibility(View.VISIBLE);
            a.tvProgress.setVisibility(View.VISIBLE);
            a.tvProgressCount = 0;
            a.tvProgress.setProgress(0);
            a.tvHandler.postDelayed(new ProgressTicker(this, 11), 20);
        } else {
            a.findViewById(R.id.layout_series_progress).setVisibility(View.VISIBLE);
            a.seriesProgress.setVisibility(View.VISIBLE);
            a.seriesProgressCount = 0;
            a.seriesProgress.setProgress(0);
            a.seriesHandler.postDelayed(new ProgressTicker(this, 12), 20);
        }
    }

    /** "1" is success, "3" brings the server's message, anything else is a failure. */
    @Override
    public void onResult(String success, String message) {
        HalloweenActivity a = activity;
        // A result after the screen began finishing changes nothing, not even the open dialog.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        String key = kind == 0 ? "date_tv" : "date_series";
        // success must not be null, since equals is called on it.
        if (success.equals("1")) {
            if (kind == 0) {
                // Kind 0 uses SyncProgressTicker mode 2 and series uses mode 4, each on the
                // handler its onStart ticker used.
                a.tvHandler.postDelayed(new SyncProgressTicker(a, 2), 10);
            } else {
                a.seriesHandler.postDelayed(new SyncProgressTicker(a, 4), 10);
            }
            a.settings.setCurrentDate(key);
            // Redrawn after the date is stored, with false as the last flag; the failure branch
            // passes true.
            a.updateDateView(DialogStyler.isDateEmpty(a.settings, key), key, false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.settings.removeDate(key);
            a.updateDateView(DialogStyler.isDateEmpty(a.settings, key), key, true);
            (kind == 0 ? a.tvProgress : a.seriesProgress).setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
