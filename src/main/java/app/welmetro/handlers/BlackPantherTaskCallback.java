/*
 * Handles the start and the result of a live TV or series download for BlackPantherActivity,
 * chosen by mode. onStart shows the progress dialog and scan views, zeroes the matching counter
 * and posts a ProgressTicker. onResult dismisses the dialog. On success it hands the bar to a
 * BlackPantherProgressRunnable that finishes it and stores the download date. On failure it
 * removes the date and hides the bar. Result codes are strings: "1" is success, "3" is failure
 * with a message to show, and anything else is a generic failure.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callback.LoadCallback;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class BlackPantherTaskCallback implements LoadCallback {
    // 0 = live TV download, anything else = series download
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherTaskCallback(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String isSuccess, String msg) {
        switch (mode) {
            case 0:
                // A finishing activity is left untouched; this check comes before any dialog or
                // view is used, in both branches.
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (isSuccess.equals("1")) {
                    // The bar is set to the counter's current value before the runnable carries it
                    // from there to 100.
                    activity.pbLive.setProgress(activity.progressLive);
                    // Mode 0 of the progress runnable steps progressLive without writing the date,
                    // which is saved once just below.
                    activity.handlerLive.postDelayed(new BlackPantherProgressRunnable(activity, 0), 10);
                    // The date is stored before updateDownloadStatus runs, so isDateEmpty already sees
                    // the new value.
                    activity.sharedPref.setCurrentDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
                } else {
                    // Removing the date makes isDateEmpty report it empty, and true is passed
                    // where the success path passes false.
                    activity.sharedPref.removeDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
                    activity.pbLive.setVisibility(View.GONE);
                    // isSuccess must not be null; "3" shows the caller's msg through Toasty, other
                    // codes show refresh_failed.
                    if (isSuccess.equals("3")) {
                        Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            default:
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (isSuccess.equals("1")) {
                    // Mode 4 steps progressSerie on handlerSerie up to 100 without writing the
                    // date.
                    activity.handlerSerie.postDelayed(new BlackPantherProgressRunnable(activity, 4), 10);
                    activity.sharedPref.setCurrentDate("date_series");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                    Toast.makeText(activity, activity.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
                } else {
                    activity.sharedPref.removeDate("date_series");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_series"), "date_series", true);
                    activity.pbSerie.setVisibility(View.GONE);
                    if (isSuccess.equals("3")) {
                        Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                    } else {
                        Toast.makeText(activity, activity.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                // The dialog is shown, then the four live scan views and the bar appear.
                // progressLive is reset to 0 so the runnable posted on success starts from an
                // empty bar. The ticker posted 20 ms later is built with mode 2.
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_cat).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_live_category).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                activity.handlerLive.postDelayed(new ProgressTicker(this, 2), 20);
                return;
            default:
                // The series start mirrors the live one with a single scan view, progressSerie and
                // handlerSerie; its ticker is built with mode 3.
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_series).setVisibility(View.VISIBLE);
                activity.pbSerie.setVisibility(View.VISIBLE);
                activity.progressSerie = 0;
                activity.pbSerie.setProgress(0);
                activity.handlerSerie.postDelayed(new ProgressTicker(this, 3), 20);
        }
    }
}
