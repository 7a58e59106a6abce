/*
 * Runs one section's bar of the Sports screen to its end. Each run steps the section's int count
 * and its bar, then reposts the same instance on the section's handler; at 99 it hides the
 * section's views and stores its date. From a count of 0 that is 100 runs, about one second at 10
 * ms each, and the run that finds 100 posts nothing more, which ends the chain.
 */
package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.SportsActivity;

/**
 * Finishes a progress bar of the Sports screen: each run adds 1 and reposts itself after 10 ms
 * until the count reaches 100; at 99 the section's loading views hide and its date is stored and
 * redrawn. Kind 2 is live TV, 3 movies, any other series.
 */
public final class ProgressRunnable2 implements Runnable {

    public final int kind;
    public final SportsActivity activity;

    public ProgressRunnable2(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        SportsActivity a = activity;
        switch (kind) {
            case 2:
                // tvProgress is the int count and tvLoading the bar; the other sections pair the
                // same way.
                if (a.tvProgress < 100) {
                    a.tvLoading.setProgress(++a.tvProgress);
                    // The hide-and-store step fires only when the count passes through 99, so a
                    // chain that starts at 99 or above never stores the date.
                    if (a.tvProgress == 99) {
                        a.findViewById(R.id.linear_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.linear_sub_tv).setVisibility(View.GONE);
                        a.findViewById(R.id.linear_tv_info).setVisibility(View.GONE);
                        a.findViewById(R.id.tv_update_date).setVisibility(View.GONE);
                        a.tvLoading.setVisibility(View.GONE);
                        finish(a, "date_tv");
                    }
                    // Reposted even at 99 so that one more run lifts the bar to 100.
                    a.tvHandler.postDelayed(this, 10);
                }
                return;
            case 3:
                if (a.moviesProgress < 100) {
                    a.moviesLoading.setProgress(++a.moviesProgress);
                    if (a.moviesProgress == 99) {
                        a.findViewById(R.id.linear_movies).setVisibility(View.GONE);
                        a.moviesLoading.setVisibility(View.GONE);
                        finish(a, "date_movies");
                    }
                    a.moviesHandler.postDelayed(this, 10);
                }
                return;
            default:
                if (a.seriesProgress < 100) {
                    a.seriesLoading.setProgress(++a.seriesProgress);
                    if (a.seriesProgress == 99) {
                        a.findViewById(R.id.linear_series).setVisibility(View.GONE);
                        a.seriesLoading.setVisibility(View.GONE);
                        finish(a, "date_series");
                    }
                    a.seriesHandler.postDelayed(this, 10);
                }
        }
    }

    private static void finish(SportsActivity a, String key) {
        // The date is stored first; the redraw then gets DialogStyler.isDateEmpty for the same
        // prefs and key.
        a.prefs.setCurrentDate(key);
        a.updateDateState(DialogStyler.isDateEmpty(a.prefs, key), key, false);
    }
}
