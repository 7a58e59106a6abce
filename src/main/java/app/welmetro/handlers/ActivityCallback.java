/*
 * Drives the movies and series refresh on a RamadanActivity. onStart shows the progress dialog,
 * reveals the scan view and progress bar, resets the counter and posts a ProgressTicker. onResult
 * hides the dialog. On success it starts a ProgressRunnable count-up and stamps the date; on
 * failure it clears the date and shows an error toast. Kind 1 does nothing in onStart yet is
 * handled as series in onResult, and onEnd ignores kind and loads the first slide's image into the
 * cover view.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.callbacks.ListResponseCallback;
import callback.LoadCallback;
import model.StreamItem;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.RamadanActivity;
import app.progress.ProgressTicker;
import app.prefs.AppPrefs;
import app.util.AppUtils;

public final class ActivityCallback implements LoadCallback, ListResponseCallback {

    /**
     * 0 means movies. onStart treats 1 as a no-op and other values as series, while onResult
     * treats every non-zero value as series.
     */
    public final int kind;
    public final RamadanActivity activity;

    public ActivityCallback(RamadanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0: {
                RamadanActivity activity = this.activity;
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_movies).setVisibility(View.VISIBLE);
                activity.progressMovies.setVisibility(View.VISIBLE);
                // Resetting to 0 matters because ProgressRunnable only steps while the counter is
                // below 100; a leftover 100 would make the later count-up do nothing.
                activity.moviesProgress = 0;
                activity.progressMovies.setProgress(activity.moviesProgress);
                activity.handlerMovies.postDelayed(new ProgressTicker(this, 20), 20);
                return;
            }
            case 1:
                break;
            default: {
                RamadanActivity activity = this.activity;
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_series).setVisibility(View.VISIBLE);
                activity.progressSeries.setVisibility(View.VISIBLE);
                activity.seriesProgress = 0;
                activity.progressSeries.setProgress(activity.seriesProgress);
                activity.handlerSeries.postDelayed(new ProgressTicker(this, 22), 20);
            }
        }
    }

    @Override
    public void onResult(String result, String msg) {
        switch (kind) {
            case 0: {
                RamadanActivity activity = this.activity;
                // On a finishing activity nothing is done: the dialog stays, and no date change or
                // toast happens.
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    // result is compared with equals, so it must not be null. "1" is success, "3"
                    // shows the server text msg through Toasty, and any other value shows the
                    // generic error string.
                    if (result.equals("1")) {
                        // ProgressRunnable kind 0 carries the movies bar to 100 on handlerMovies
                        // and hides it at 99.
                        activity.handlerMovies.postDelayed(new ProgressRunnable(activity, 0), 10);
                        AppPrefs prefs = activity.prefs;
                        prefs.setCurrentDate("date_movies");
                        // The date is saved before updateDateView reads it through
                        // DialogStyler.isDateEmpty, so the view shows the new stamp.
                        activity.updateDateView(DialogStyler.isDateEmpty(prefs, "date_movies"), "date_movies", false);
                        Toast.makeText(activity, activity.getString(R.string.txt_refresh_success), Toast.LENGTH_SHORT).show();
                    } else {
                        // On failure the stored date is removed first, so isDateEmpty reports it
                        // empty when the view is updated with the error flag set.
                        activity.prefs.removeDate("date_movies");
                        activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_movies"), "date_movies", true);
                        activity.progressMovies.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.txt_refresh_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
            default: {
                RamadanActivity activity = this.activity;
                if (!activity.isFinishing()) {
                    activity.progressDialog.dismiss();
                    if (result.equals("1")) {
                        // ProgressRunnable kind 5 is its default branch, which counts the series
                        // bar without stamping the date; the date is stamped just below instead.
                        activity.handlerSeries.postDelayed(new ProgressRunnable(activity, 5), 10);
                        AppPrefs prefs = activity.prefs;
                        prefs.setCurrentDate("date_series");
                        activity.updateDateView(DialogStyler.isDateEmpty(prefs, "date_series"), "date_series", false);
                        Toast.makeText(activity, activity.getString(R.string.txt_refresh_success), Toast.LENGTH_SHORT).show();
                    } else {
                        activity.prefs.removeDate("date_series");
                        activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_series"), "date_series", true);
                        activity.progressSeries.setVisibility(View.GONE);
                        if (result.equals("3")) {
                            Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.txt_refresh_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                return;
            }
        }
    }

    @Override
    public void onEnd(String success, ArrayList slides) {
        RamadanActivity activity = this.activity;
        if (!activity.isFinishing()) {
            if (success.equals("1")) {
                if (!slides.isEmpty()) {
                    ImageView imageView = activity.findViewById(R.id.coverImg);
                    int placeholder = AppUtils.getBackgroundResource(activity);
                    RequestCreator request = Picasso.get().load(((StreamItem) slides.get(0)).image);
                    request.placeholder(placeholder);
                    request.error(placeholder);
                    request.into(imageView, null);
                }
            }
        }
    }

    private void clearState() {
    }
}
