/*
 * Reports the progress and outcome of TV syncs (kind 0) and series syncs (any other kind) on
 * ChristmasActivity. onStart shows the progress dialog, reveals the matching views, zeroes the
 * counter and posts a ProgressTicker after 20 ms. onResult closes the dialog. On "1" it hands the
 * bar to ChristmasProgressRunnable and marks the date; otherwise it unmarks the date, hides the
 * bar and shows an error. Both methods use the same counter, bar and handler for the kind, so
 * onStart should run first so the count begins at 0.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import callback.LoadCallback;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import app.progress.ProgressTicker;

public final class ChristmasSyncCallback implements LoadCallback {

    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasSyncCallback(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void onStart() {
        switch (kind) {
            case 0: {
                ChristmasActivity a = activity;
                a.progressDialog.show();
                a.findViewById(R.id.layoutProvider).setVisibility(View.VISIBLE);
                a.findViewById(R.id.layoutProviderLogin).setVisibility(View.VISIBLE);
                a.findViewById(R.id.layoutSubProvider).setVisibility(View.VISIBLE);
                a.findViewById(R.id.tvContactInfo).setVisibility(View.VISIBLE);
                a.tvProgress.setVisibility(View.VISIBLE);
                a.tvProgressCount = 0;
                a.tvProgress.setProgress(0);
                // The ticker kind, 5 here and 6 for series, is paired with the kind of this
                // callback.
                a.tvHandler.postDelayed(new ProgressTicker(this, 5), 20L);
                break;
            }
            default: {
                ChristmasActivity a = activity;
                a.progressDialog.show();
                a.findViewById(R.id.tvLastUpdateSeries).setVisibility(View.VISIBLE);
                a.seriesProgress.setVisibility(View.VISIBLE);
                a.seriesProgressCount = 0;
                a.seriesProgress.setProgress(0);
                a.seriesHandler.postDelayed(new ProgressTicker(this, 6), 20L);
                break;
            }
        }
    }

    @Override public void onResult(String success, String message) {
        switch (kind) {
            case 0: {
                ChristmasActivity a = activity;
                // If the activity is finishing, this exits without closing the dialog or changing
                // prefs.
                if (a.isFinishing()) break;
                a.progressDialog.dismiss();
                if (success.equals("1")) {
                    // Re-applies the current count to the bar, then ChristmasProgressRunnable kind
                    // 1 steps it to 100 and hides the provider panels at 99.
                    a.tvProgress.setProgress(a.tvProgressCount);
                    a.tvHandler.postDelayed(new ChristmasProgressRunnable(a, 1), 10L);
                    a.prefs.markDateSet("date_tv");
                    // isDateEmpty is read after markDateSet, so the view shows the updated date
                    // state.
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_tv"), "date_tv", false);
                    Toast.makeText(a, a.getString(R.string.synchronised_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    a.prefs.markDateUnset("date_tv");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_tv"), "date_tv", true);
                    a.tvProgress.setVisibility(View.GONE);
                    // Code "3" shows the message sent back through Toasty. Every other failure
                    // code shows the generic sync error.
                    if (success.equals("3")) {
                        Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(a, a.getString(R.string.err_failed_to_sync), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                ChristmasActivity a = activity;
                if (a.isFinishing()) break;
                a.progressDialog.dismiss();
                if (success.equals("1")) {
                    // Runnable kind 5 falls to its default branch, which only advances and hides
                    // the series bar.
                    a.seriesHandler.postDelayed(new ChristmasProgressRunnable(a, 5), 10L);
                    a.prefs.markDateSet("date_series");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_series"), "date_series", false);
                    Toast.makeText(a, a.getString(R.string.synchronised_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    a.prefs.markDateUnset("date_series");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_series"), "date_series", true);
                    a.seriesProgress.setVisibility(View.GONE);
                    if (success.equals("3")) {
                        Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(a, a.getString(R.string.err_failed_to_sync), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
    }

}
