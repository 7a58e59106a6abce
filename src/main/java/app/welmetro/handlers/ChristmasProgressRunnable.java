/*
 * Plays the end of a sync on ChristmasActivity by reposting itself on one of the activity's three
 * handlers. The kind chooses the counter, bar and handler: kinds 1 and 2 drive TV, 0 and 3 movies,
 * and 4 and any other kind series. On each step, kinds 2, 3 and 4 also mark the matching date and
 * refresh its view; the others only move the bar. The counter stays at 100 when the loop ends, so
 * the next sync must reset it, as the onStart methods in this package do.
 */
package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.ChristmasActivity;

// Advances a progress bar by one step every 10 ms until it reaches 100.
public final class ChristmasProgressRunnable implements Runnable {

    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasProgressRunnable(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Each run adds one to the counter. Starting from 40, for example, the bar reaches 100 after
     * 60 runs, about 0.6 s plus scheduling delay.
     */
    @Override public void run() {
        switch (kind) {
            case 1: {
                ChristmasActivity a = activity;
                if (a.tvProgressCount < 100) {
                    a.tvProgressCount++;
                    a.tvProgress.setProgress(a.tvProgressCount);
                    // The panels and the bar are hidden on the step that makes the counter 99. The
                    // step that makes it 100 still reposts, and that last run stops because 100 is
                    // not below 100.
                    if (a.tvProgressCount == 99) {
                        a.findViewById(R.id.layoutProvider).setVisibility(View.GONE);
                        a.findViewById(R.id.layoutProviderLogin).setVisibility(View.GONE);
                        a.findViewById(R.id.layoutSubProvider).setVisibility(View.GONE);
                        a.findViewById(R.id.tvContactInfo).setVisibility(View.GONE);
                        a.tvProgress.setVisibility(View.GONE);
                    }
                    // Reposting this same instance keeps the loop on the handler's thread without
                    // creating new runnables.
                    a.tvHandler.postDelayed(this, 10L);
                }
                break;
            }
            // Same as kind 1, except it marks the TV date and refreshes the date view on every
            // remaining step.
            case 2: {
                ChristmasActivity a = activity;
                if (a.tvProgressCount < 100) {
                    a.tvProgressCount++;
                    a.tvProgress.setProgress(a.tvProgressCount);
                    if (a.tvProgressCount == 99) {
                        a.findViewById(R.id.layoutProvider).setVisibility(View.GONE);
                        a.findViewById(R.id.layoutProviderLogin).setVisibility(View.GONE);
                        a.findViewById(R.id.layoutSubProvider).setVisibility(View.GONE);
                        a.findViewById(R.id.tvContactInfo).setVisibility(View.GONE);
                        a.tvProgress.setVisibility(View.GONE);
                    }
                    a.prefs.markDateSet("date_tv");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_tv"), "date_tv", false);
                    a.tvHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 3: {
                ChristmasActivity a = activity;
                if (a.moviesProgressCount < 100) {
                    a.moviesProgressCount++;
                    a.moviesProgress.setProgress(a.moviesProgressCount);
                    if (a.moviesProgressCount == 99) {
                        a.findViewById(R.id.tvLastUpdateMovies).setVisibility(View.GONE);
                        a.moviesProgress.setVisibility(View.GONE);
                    }
                    a.prefs.markDateSet("date_movies");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_movies"), "date_movies", false);
                    a.moviesHandler.postDelayed(this, 10L);
                }
                break;
            }
            case 4: {
                ChristmasActivity a = activity;
                if (a.seriesProgressCount < 100) {
                    a.seriesProgressCount++;
                    a.seriesProgress.setProgress(a.seriesProgressCount);
                    if (a.seriesProgressCount == 99) {
                        a.findViewById(R.id.tvLastUpdateSeries).setVisibility(View.GONE);
                        a.seriesProgress.setVisibility(View.GONE);
                    }
                    a.prefs.markDateSet("date_series");
                    a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_series"), "date_series", false);
                    a.seriesHandler.postDelayed(this, 10L);
                }
                break;
            }
            // Posted by ChristmasLoginCallback after a successful movie load. It moves only the
            // movies bar and leaves the movies date alone.
            case 0: {
                ChristmasActivity a = activity;
                if (a.moviesProgressCount < 100) {
                    a.moviesProgressCount++;
                    a.moviesProgress.setProgress(a.moviesProgressCount);
                    if (a.moviesProgressCount == 99) {
                        a.findViewById(R.id.tvLastUpdateMovies).setVisibility(View.GONE);
                        a.moviesProgress.setVisibility(View.GONE);
                    }
                    a.moviesHandler.postDelayed(this, 10L);
                }
                break;
            }
            // Series bar only. Kind 5, posted by ChristmasSyncCallback for series, and any other
            // unlisted kind arrive here.
            default: {
                ChristmasActivity a = activity;
                if (a.seriesProgressCount < 100) {
                    a.seriesProgressCount++;
                    a.seriesProgress.setProgress(a.seriesProgressCount);
                    if (a.seriesProgressCount == 99) {
                        a.findViewById(R.id.tvLastUpdateSeries).setVisibility(View.GONE);
                        a.seriesProgress.setVisibility(View.GONE);
                    }
                    a.seriesHandler.postDelayed(this, 10L);
                }
                break;
            }
        }
    }

}
