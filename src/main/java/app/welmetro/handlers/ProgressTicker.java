/*
 * Carries one Glossy section's bar to its end after a successful reload. Each run increments the
 * section's counter and bar, reposts itself 10 ms later on that section's handler, and at 99 hides
 * the loading views and stores and redraws the date. The counter keeps whatever value the loading
 * ticker left, e.g. 60 needs 39 more runs to reach 99, and the run that finds 100 stops the chain.
 */
package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.GlossyActivity;

/**
 * Finishes a progress bar of the Glossy screen: each run adds 1 and reposts itself after 10 ms
 * until the count reaches 100; at 99 the section's loading views hide and its date is stored and
 * redrawn. Kind 1 is live TV (moviesProgress), 2 movies (seriesProgress), any other series
 * (tvProgress): the screen's fields are named so.
 */
public final class ProgressTicker implements Runnable {

    public final int kind;
    public final GlossyActivity activity;

    public ProgressTicker(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        GlossyActivity a = activity;
        switch (kind) {
            case 1:
                // At 100 or above nothing happens and nothing is reposted.
                if (a.moviesCounter < 100) {
                    a.moviesProgress.setProgress(++a.moviesCounter);
                    // Only a counter passing through 99 hides the views and stores date_tv; one
                    // already past 99 skips both.
                    if (a.moviesCounter == 99) {
                        a.findViewById(R.id.tv_dash_loading).setVisibility(View.GONE);
                        a.findViewById(R.id.pb_dash_information).setVisibility(View.GONE);
                        a.findViewById(R.id.pb_dash_date_information).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_dash_loading_count).setVisibility(View.GONE);
                        a.moviesProgress.setVisibility(View.GONE);
                        finish(a, "date_tv");
                    }
                    // Also posted after the 99 step, so the final run sets the bar to 100.
                    a.moviesHandler.postDelayed(this, 10);
                }
                return;
            case 2:
                if (a.seriesCounter < 100) {
                    a.seriesProgress.setProgress(++a.seriesCounter);
                    if (a.seriesCounter == 99) {
                        a.findViewById(R.id.pb_movie_date_information).setVisibility(View.GONE);
                        a.seriesProgress.setVisibility(View.GONE);
                        finish(a, "date_movies");
                    }
                    a.seriesHandler.postDelayed(this, 10);
                }
                return;
            default:
                if (a.tvCounter < 100) {
                    a.tvProgress.setProgress(++a.tvCounter);
                    if (a.tvCounter == 99) {
                        a.findViewById(R.id.pb_series_date_information).setVisibility(View.GONE);
                        a.tvProgress.setVisibility(View.GONE);
                        finish(a, "date_series");
                    }
                    a.tvHandler.postDelayed(this, 10);
                }
        }
    }

    private static void finish(GlossyActivity a, String key) {
        // Stored before the redraw, which is passed DialogStyler.isDateEmpty for the same prefs
        // and key.
        a.prefs.setCurrentDate(key);
        a.updateDateViews(DialogStyler.isDateEmpty(a.prefs, key), key, false);
    }
}
