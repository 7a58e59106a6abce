/*
 * Animates one of BlackPantherActivity's three progress bars toward 100, one step per run, by
 * reposting itself on the matching handler every 10 ms. The mode picks the bar, its counter and
 * its handler, for live, movies or series. It also decides whether each step records the current
 * date and refreshes the download status. The counters progressLive, progressMovie and
 * progressSerie are activity fields shared with the callbacks that reset them to 0, so each loop
 * runs from wherever its counter stands up to 100.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.activity.ui.BlackPantherActivity;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class BlackPantherProgressRunnable implements Runnable {
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherProgressRunnable(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Modes 0 and 1 drive live, 2 and default drive movies, 3 and 4 drive series. Modes 1, 2
        // and 3 also save the date on every step. Any unlisted mode, such as 5, lands in default.
        switch (mode) {
            case 0:
                // From 0 the loop takes 100 runs, about one second plus scheduling delay. Once the
                // counter is 100 the check fails, nothing is reposted and the loop ends. A counter
                // already at 100 stops it on the first run.
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    // The scan views hide on the step that reaches 99, one step before the last;
                    // the next run moves the counter to 100 and stops.
                    if (activity.progressLive == 99){
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps its mode for every step of the loop.
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            case 1:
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
                    // Unlike mode 0, each of the up to 100 steps stores the date again and
                    // recomputes the status from it.
                    activity.sharedPref.setCurrentDate("date_tv");
                    activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            case 2:
                // Same loop as the live branches, but it drives the movie bar on handlerMovie and
                // hides only the movie scan view.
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
            case 3:
                // Series loop on handlerSerie with date writes; mode 4 below is the same without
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
            case 4:
                if (activity.progressSerie < 100) {
                    activity.progressSerie++;
                    activity.pbSerie.setProgress(activity.progressSerie);
                    if (activity.progressSerie == 99){
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.pbSerie.setVisibility(View.GONE);
                    }
                    activity.handlerSerie.postDelayed(this, 10);
                }
                return;
            default:
                // Default serves every mode not listed above and steps the movie bar without
                // touching the date.
                if (activity.progressMovie < 100) {
                    activity.progressMovie++;
                    activity.pbMovie.setProgress(activity.progressMovie);
                    if (activity.progressMovie == 99){
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.pbMovie.setVisibility(View.GONE);
                    }
                    activity.handlerMovie.postDelayed(this, 10);
                }
        }
    }
}
