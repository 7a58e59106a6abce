/*
 * Drives the live TV or series download on VUIActivity from start to result. onStart shows the
 * progress dialog and scan views, resets the counter to 0 and posts a ProgressTicker on the
 * matching handler. onResult dismisses the dialog. On success it posts a VUIProgressRunnable to
 * finish the bar and saves the date; on failure it deletes the date, hides the bar and shows a
 * toast. Result codes are strings compared with equals, so isSuccess must not be null.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callback.LoadCallback;
import lantevik.welmetro.activity.ui.VUIActivity;
import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class VUITaskCallback implements LoadCallback {
    // 0 = live TV download, anything else = series download
    public final int mode;
    public final VUIActivity activity;

    public VUITaskCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onResult(String isSuccess, String msg) {
        switch (mode) {
            case 0:
                // Each branch checks isFinishing before any dialog or view call and does nothing
                // on a closing activity.
                if (activity.isFinishing()) {
                    return;
                }
                activity.progressDialog.dismiss();
                if (isSuccess.equals("1")) {
                    // The bar is synced to progressLive before VUIProgressRunnable mode 1 carries
                    // it from there to 100 without writing the date.
                    activity.pbLive.setProgress(activity.progressLive);
                    activity.handlerLive.postDelayed(new VUIProgressRunnable(activity, 1), 10);
                    // The date is written before isDateEmpty is read, so the status reflects it.
                    activity.sharedPref.setCurrentDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    Toast.makeText(activity, activity.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
                } else {
                    // Clearing the date makes isDateEmpty report it empty; failure passes true
                    // where success passes false.
                    activity.sharedPref.removeDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", true);
                    activity.pbLive.setVisibility(View.GONE);
                    // "3" shows the caller's msg through Toasty; any other non-"1" code shows
                    // refresh_failed.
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
                    // Mode 5 falls to VUIProgressRunnable's default branch, which steps
                    // progressSerie to 100 without writing the date.
                    activity.handlerSerie.postDelayed(new VUIProgressRunnable(activity, 5), 10);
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
                // The live start shows the dialog and the four scan views, then zeroes
                // progressLive so the finishing runnable climbs from empty. The ticker posted 20
                // ms later is built with mode 26.
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_epg).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_cat).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_live_category).setVisibility(View.VISIBLE);
                activity.pbLive.setVisibility(View.VISIBLE);
                activity.progressLive = 0;
                activity.pbLive.setProgress(0);
                activity.handlerLive.postDelayed(new ProgressTicker(this, 26), 20);
                return;
            default:
                // The series start mirrors the live one with one scan view, progressSerie and
                // handlerSerie, and a ticker built with mode 27.
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_series).setVisibility(View.VISIBLE);
                activity.pbSerie.setVisibility(View.VISIBLE);
                activity.progressSerie = 0;
                activity.pbSerie.setProgress(0);
                activity.handlerSerie.postDelayed(new ProgressTicker(this, 27), 20);
        }
    }
}
