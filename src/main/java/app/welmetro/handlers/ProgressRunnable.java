package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.RamadanActivity;

/**
 * Self-reposting progress step for RamadanActivity: each run adds 1 and reposts after 10 ms until
 * the counter reaches 100, so a bar starting at 0 finishes in about a second.
 */
public final class ProgressRunnable implements Runnable {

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
                if (activity.progressMovies < 100) {
                    activity.progressMovies++;
                    activity.pbMovies.setProgress(activity.progressMovies);
                    // The scan views are hidden at 99, one step before the loop stops at 100.
                    if (activity.progressMovies == 99) {
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.pbMovies.setVisibility(View.GONE);
                    }
                    activity.handlerMovies.postDelayed(this, 10);
                }
                return;
            }
            case 1: {
                RamadanActivity activity = this.activity;
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            }
            case 2: {
                RamadanActivity activity = this.activity;
                if (activity.progressLive < 100) {
                    activity.progressLive++;
                    activity.pbLive.setProgress(activity.progressLive);
                    if (activity.progressLive == 99) {
                        activity.findViewById(R.id.scan_live_category).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_live).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_cat).setVisibility(View.GONE);
                        activity.findViewById(R.id.scan_epg).setVisibility(View.GONE);
                        activity.pbLive.setVisibility(View.GONE);
                    }
                    // Kinds 2, 3 and 4 also save and reapply today's date on every step, not just
                    // once.
                    activity.prefs.setCurrentDate("date_tv");
                    activity.updateDataState(DialogStyler.checkDate(activity.prefs, "date_tv"), "date_tv", false);
                    activity.handlerLive.postDelayed(this, 10);
                }
                return;
            }
            case 3: {
                RamadanActivity activity = this.activity;
                if (activity.progressMovies < 100) {
                    activity.progressMovies++;
                    activity.pbMovies.setProgress(activity.progressMovies);
                    if (activity.progressMovies == 99) {
                        activity.findViewById(R.id.scan_movies).setVisibility(View.GONE);
                        activity.pbMovies.setVisibility(View.GONE);
                    }
                    activity.prefs.setCurrentDate("date_movies");
                    activity.updateDataState(DialogStyler.checkDate(activity.prefs, "date_movies"), "date_movies", false);
                    activity.handlerMovies.postDelayed(this, 10);
                }
                return;
            }
            case 4: {
                RamadanActivity activity = this.activity;
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.prefs.setCurrentDate("date_series");
                    activity.updateDataState(DialogStyler.checkDate(activity.prefs, "date_series"), "date_series", false);
                    activity.handlerSeries.postDelayed(this, 10);
                }
                return;
            }
            default: {
                RamadanActivity activity = this.activity;
                if (activity.progressSeries < 100) {
                    activity.progressSeries++;
                    activity.pbSeries.setProgress(activity.progressSeries);
                    if (activity.progressSeries == 99) {
                        activity.findViewById(R.id.scan_series).setVisibility(View.GONE);
                        activity.pbSeries.setVisibility(View.GONE);
                    }
                    activity.handlerSeries.postDelayed(this, 10);
                }
            }
        }
    }
}
