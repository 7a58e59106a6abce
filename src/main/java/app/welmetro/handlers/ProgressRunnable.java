/*
 * Animates one of three RamadanActivity progress bars from its current counter up to 100, one step
 * per run, reposting itself every 10 ms on that bar's handler. Kinds 0 and 3 drive movies, 1 and 2
 * live TV, and 4 or any other value series. Kinds 2, 3 and 4 also stamp the matching date and
 * refresh its view on every step. The counters live in the activity, so a counter already at 100
 * makes the runnable stop at once.
 */
package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.RamadanActivity;

public final class ProgressRunnable implements Runnable {

    /**
     * Picks the bar; the default branch is reached with 5 from ActivityCallback.
     */
    public final int kind;
    public final RamadanActivity activity;

    public ProgressRunnable(RamadanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                RamadanActivity activity = this.activity;
                // Starting from 0 this takes 100 incrementing runs about 10 ms apart. The run that
                // reaches 99 hides the scan view and bar, the run that reaches 100 still reposts,
                // and the run after that finds 100 and stops.
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress++;
                    activity.progressMovies.setProgress(activity.moviesProgress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.progressMovies.setVisibility(View.GONE);
                    }
                    activity.handlerMovies.postDelayed(this, 10);
                }
                return;
            }
            case 1: {
                RamadanActivity activity = this.activity;
                if (activity.tvProgress < 100) {
                    activity.tvProgress++;
                    activity.progressTv.setProgress(activity.tvProgress);
                    // The four live scan views are hidden together with the bar.
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.progressTv.setVisibility(View.GONE);
                    }
                    activity.handlerTv.postDelayed(this, 10);
                }
                return;
            }
            case 2: {
                RamadanActivity activity = this.activity;
                if (activity.tvProgress < 100) {
                    activity.tvProgress++;
                    activity.progressTv.setProgress(activity.tvProgress);
                    if (activity.tvProgress == 99) {
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.progressTv.setVisibility(View.GONE);
                    }
                    // The date is stamped and its view refreshed on every step, not once at the
                    // end.
                    activity.prefs.setCurrentDate("date_tv");
                    activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_tv"), "date_tv", false);
                    activity.handlerTv.postDelayed(this, 10);
                }
                return;
            }
            case 3: {
                RamadanActivity activity = this.activity;
                if (activity.moviesProgress < 100) {
                    activity.moviesProgress++;
                    activity.progressMovies.setProgress(activity.moviesProgress);
                    if (activity.moviesProgress == 99) {
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.progressMovies.setVisibility(View.GONE);
                    }
                    // Same pattern as kind 2, applied to the movies bar and date_movies.
                    activity.prefs.setCurrentDate("date_movies");
                    activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_movies"), "date_movies", false);
                    activity.handlerMovies.postDelayed(this, 10);
                }
                return;
            }
            case 4: {
                RamadanActivity activity = this.activity;
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress++;
                    activity.progressSeries.setProgress(activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.progressSeries.setVisibility(View.GONE);
                    }
                    // Same pattern again, for the series bar and date_series.
                    activity.prefs.setCurrentDate("date_series");
                    activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                return;
            }
            // Like kind 4 but without touching the date.
            default: {
                RamadanActivity activity = this.activity;
                if (activity.seriesProgress < 100) {
                    activity.seriesProgress++;
                    activity.progressSeries.setProgress(activity.seriesProgress);
                    if (activity.seriesProgress == 99) {
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.progressSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
            }
        }
    }
}
