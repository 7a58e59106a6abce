/*
 * Handles the visible side of a TV load (type 0) or a series load (any other type) on
 * OneUIActivity. onStart shows the progress dialog, makes the list's progress views visible,
 * zeroes that list's counter and schedules a ProgressTicker on its handler 20 ms later. onResult
 * does nothing if the host is finishing; otherwise it dismisses the dialog. On "1" it starts
 * OneUiProgressTask (type 1 for TV, 5 for series) to finish the bar and marks the date active. On
 * any other code it marks the date inactive, hides the bar and shows a toast.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;

import callback.LoadCallback;
import app.welmetro.listeners.DialogStyler;
import app.progress.ProgressTicker;

// Load callback for the TV and series lists of OneUIActivity.
public final class OneUiResponseCallback implements LoadCallback {

    /**
     * 0 selects the TV branch in both methods, and every other value selects series.
     */
    public final int type;
    public final OneUIActivity activity;

    public OneUiResponseCallback(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                OneUIActivity hostTv = activity;
                hostTv.progressDialog.show();
                // These are the same four views that OneUiProgressTask type 1 hides when its
                // counter reaches 99.
                hostTv.findViewById(R.id.select_category_one).setVisibility(View.VISIBLE);
                hostTv.findViewById(R.id.select_category_two).setVisibility(View.VISIBLE);
                hostTv.findViewById(R.id.select_category_one_shimmer).setVisibility(View.VISIBLE);
                hostTv.findViewById(R.id.select_category_two_shimmer).setVisibility(View.VISIBLE);
                hostTv.progressTv.setVisibility(View.VISIBLE);
                // The counter is zeroed before setProgress so the bar and the shared counter start
                // out equal.
                hostTv.tvProgress = 0;
                hostTv.progressTv.setProgress(hostTv.tvProgress);
                hostTv.handlerTv.postDelayed(new ProgressTicker(this, 17), 20);
                break;
            default:
                OneUIActivity hostSeries = activity;
                hostSeries.progressDialog.show();
                hostSeries.findViewById(R.id.view_card_progress_layout_series).setVisibility(View.VISIBLE);
                hostSeries.progressSeries.setVisibility(View.VISIBLE);
                hostSeries.seriesProgress = 0;
                hostSeries.progressSeries.setProgress(hostSeries.seriesProgress);
                hostSeries.handlerSeries.postDelayed(new ProgressTicker(this, 18), 20);
                break;
        }
    }

    @Override
    public void onResult(String success, String msg) {
        switch (type) {
            case 0:
                OneUIActivity hostTv = activity;
                // When the activity is finishing, the whole result is skipped, so no dialog, pref
                // or toast is touched.
                if (!hostTv.isFinishing()) {
                    hostTv.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // The TV branch applies the current counter to the bar again before the
                        // task starts adding to it; the series branch does not.
                        hostTv.progressTv.setProgress(hostTv.tvProgress);
                        hostTv.handlerTv.postDelayed(new OneUiProgressTask(hostTv, 1), 10);
                        hostTv.prefs.markDateActive("date_tv");
                        hostTv.updateDateView(DialogStyler.isDateEmpty(hostTv.prefs, "date_tv"), "date_tv", false);
                        Toast.makeText(hostTv, hostTv.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // Any code other than "1" marks the date inactive and passes true to
                        // updateDateView, the reverse of the success path.
                        hostTv.prefs.markDateInactive("date_tv");
                        hostTv.updateDateView(DialogStyler.isDateEmpty(hostTv.prefs, "date_tv"), "date_tv", true);
                        hostTv.progressTv.setVisibility(View.GONE);
                        // Code "3" shows the message passed in through Toasty, and every other
                        // failure shows refresh_failed.
                        if (success.equals("3")) {
                            Toasty.makeText(hostTv, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(hostTv, hostTv.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
                OneUIActivity hostSeries = activity;
                if (!hostSeries.isFinishing()) {
                    hostSeries.progressDialog.dismiss();
                    if (success.equals("1")) {
                        // Type 5 reaches OneUiProgressTask's default branch, which only moves the
                        // bar; the date is marked here once instead.
                        hostSeries.handlerSeries.postDelayed(new OneUiProgressTask(hostSeries, 5), 10);
                        hostSeries.prefs.markDateActive("date_series");
                        hostSeries.updateDateView(DialogStyler.isDateEmpty(hostSeries.prefs, "date_series"), "date_series", false);
                        Toast.makeText(hostSeries, hostSeries.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
                    } else {
                        hostSeries.prefs.markDateInactive("date_series");
                        hostSeries.updateDateView(DialogStyler.isDateEmpty(hostSeries.prefs, "date_series"), "date_series", true);
                        hostSeries.progressSeries.setVisibility(View.GONE);
                        if (success.equals("3")) {
                            Toasty.makeText(hostSeries, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(hostSeries, hostSeries.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
        }
    }
}
