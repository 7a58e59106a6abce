/*
 * Steps one of VUIActivity's progress bars toward 100, one unit per run, reposting itself on the
 * matching handler every 10 ms until the counter reaches 100. The mode selects movies, live or
 * series, and whether every step also saves the current date and refreshes the download status.
 * The counters are activity fields that the callbacks reset to 0 in onStart, so each loop runs
 * from wherever the shared counter stands up to 100.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.ui.VUIActivity;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class VUIProgressRunnable implements Runnable {
    public final int mode;
    public final VUIActivity activity;

    public VUIProgressRunnable(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Modes 0 and 3 drive movies, 1 and 2 drive live, 4 and default drive series. Modes 2, 3
        // and 4 also write the date on each step. Mode 5, posted for series results, lands in
        // default.
        switch (mode) {
            case 0:
                // Starting from 0 this takes 100 runs of at least 10 ms each, so about one second.
                // At 100 the check fails, nothing is reposted and the loop ends.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    // The views hide at 99, one run before the counter reaches 100 and stops.
                    if (activity.progressMovie == 99) {
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    // The same instance is reposted, so its mode holds for the whole loop.
                    activity.handlerMovie.postDelayed(this, 10);
                }
                return;
            case 1:
                // Live loop on handlerLive; it hides all four live scan views together with the
                // bar.
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            case 2:
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99){
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // Each of the up to 100 steps saves the date again before isDateEmpty reads it
                    // for the status.
                    activity.sharedPref.setCurrentDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            case 3:
                // Movie loop with the date written on every step, unlike mode 0.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99){
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.sharedPref.setCurrentDate("date_movies");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
                    activity.handlerMovie.postDelayed(this, 10);
                }
                return;
            case 4:
                // Series loop on handlerSerie with date writes; the default branch below drops
                // them.
                if (activity.progressSerie < 100) {
                    activity.progressSerie++;
                    activity.pbSerie.setProgress(activity.progressSerie);
                    if (activity.progressSerie == 99){
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.pbSerie.setVisibility(View.GONE);
                    }
                    activity.sharedPref.setCurrentDate("date_series");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_series"), "date_series", false);
                    activity.handlerSerie.postDelayed(this, 10);
                }
                return;
            default:
                // Default covers mode 5 and any other unlisted value.
                if (activity.progressSerie < 100) {
                    activity.progressSerie++;
                    activity.pbSerie.setProgress(activity.progressSerie);
                    if (activity.progressSerie == 99){
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.pbSerie.setVisibility(View.GONE);
                    }
                    activity.handlerSerie.postDelayed(this, 10);
                }
        }
    }
}
