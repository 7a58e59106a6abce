/*
 * Runs the Movie UI screen's live TV and series reloads. onStart zeroes the section's count, shows
 * its bar through showProgress and posts an app.progress ProgressTicker after 20 ms. onResult
 * closes the dialog, cancels everything pending on that section's handler and hides the bar, then
 * stores or removes the section's date.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.progress.ProgressTicker;
import callback.LoadCallback;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.MovieUiActivity;

/**
 * Load callback of the Movie UI screen: kind 0 the live TV load (ProgressTicker mode 15), any
 * other kind the series load (mode 16).
 */
public final class MovieUiTaskCallback implements LoadCallback {

    public final int kind;
    public final MovieUiActivity activity;

    public MovieUiTaskCallback(MovieUiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        MovieUiActivity a = activity;
        a.progressDialog.show();
        if (kind == 0) {
            a.tvProgressCount = 0;
            a.showProgress(a.tvProgress, R.id.ll_live_loading);
            a.tvHandler.postDelayed(new ProgressTicker(this, 15), 20);
        } else {
            a.seriesProgressCount = 0;
            a.showProgress(a.seriesProgress, R.id.ll_series_loading);
            a.seriesHandler.postDelayed(new ProgressTicker(this, 16), 20);
        }
    }

    /** "1" is success, "3" brings the server's message, anything else is a failure. */
    @Override
    public void onResult(String success, String message) {
        MovieUiActivity a = activity;
        // Dropped without any change if the screen is finishing.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        String key = kind == 0 ? "date_tv" : "date_series";
        // Kind 0 gives key date_tv, bar tvProgress and handler tvHandler; e.g. kind 5 gives the
        // series three.
        ProgressBar bar = kind == 0 ? a.tvProgress : a.seriesProgress;
        (kind == 0 ? a.tvHandler : a.seriesHandler).removeCallbacksAndMessages(null);
        // Hidden right away on success and failure alike; no finishing ticker is posted.
        bar.setVisibility(View.GONE);
        if (success.equals("1")) {
            a.prefs.setCurrentDate(key);
            // false and true are passed as fixed values instead of checking the stored date again.
            a.updateDateView(false, key, true);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.prefs.removeDate(key);
            a.updateDateView(true, key, true);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
