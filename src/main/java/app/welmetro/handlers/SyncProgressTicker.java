/*
 * Runs the closing phase of the Halloween screen's three progress bars, one kind per instance.
 * Each run raises the section's counter on the activity, shows it on the bar and reposts itself on
 * that section's handler. The loop stops by itself once the counter reaches 100. On the step that
 * reaches 99, it hides the section's loading views and, through finish, saves and redraws the
 * section's date.
 */
package app.welmetro.handlers;

import android.view.View;

import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.HalloweenActivity;

/**
 * Finishes a progress bar of the Halloween screen: each run adds 1 and reposts itself after
 * 10 ms until the count reaches 100; at 99 the section's loading views hide and its date is
 * stored and redrawn. Kind 2 is live TV, 3 movies, any other series.
 */
public final class SyncProgressTicker implements Runnable {

    public final int kind;
    public final HalloweenActivity activity;

    public SyncProgressTicker(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void run() {
        HalloweenActivity a = activity;
        switch (kind) {
            case 2:
                // Trace: at 98 the run sets 99, hides the views, saves the date and reposts. The
                // next run sets 100 and reposts, and the run after that sees 100 and stops, so
                // finish runs once. A counter already at 100 or more stops at once. The same holds
                // for the other two sections.
                if (a.tvProgressCount < 100) {
                    a.tvProgress.setProgress(++a.tvProgressCount);
                    // Equality keeps the hide-and-save step to the one tick that reaches 99.
                    if (a.tvProgressCount == 99) {
                        a.findViewById(R.id.layout_tv_progress).setVisibility(View.GONE);
                        a.findViewById(R.id.adapter_tv_progress).setVisibility(View.GONE);
                        a.findViewById(R.id.adapter_tv_details_progress).setVisibility(View.GONE);
                        a.findViewById(R.id.adapter_tv_setting_progress).setVisibility(View.GONE);
                        a.tvProgress.setVisibility(View.GONE);
                        finish(a, "date_tv");
                    }
                    // Reposting after the 99 step lets the bar still reach 100 before the loop
                    // ends.
                    a.tvHandler.postDelayed(this, 10);
                }
                return;
            case 3:
                if (a.moviesProgressCount < 100) {
                    a.moviesProgress.setProgress(++a.moviesProgressCount);
                    if (a.moviesProgressCount == 99) {
                        a.findViewById(R.id.layout_movies_progress).setVisibility(View.GONE);
                        a.moviesProgress.setVisibility(View.GONE);
                        finish(a, "date_movies");
                    }
                    a.moviesHandler.postDelayed(this, 10);
                }
                return;
            default:
                if (a.seriesProgressCount < 100) {
                    a.seriesProgress.setProgress(++a.seriesProgressCount);
                    if (a.seriesProgressCount == 99) {
                        a.findViewById(R.id.layout_series_progress).setVisibility(View.GONE);
                        a.seriesProgress.setVisibility(View.GONE);
                        finish(a, "date_series");
                    }
                    a.seriesHandler.postDelayed(this, 10);
                }
        }
    }

    /**
     * Stores the current date under key, then redraws using isDateEmpty on that same key. The
     * order matters because the redraw reads back what was just stored. The last argument is
     * false, as on the Sports screen's success path.
     */
    private static void finish(HalloweenActivity a, String key) {
        a.settings.setCurrentDate(key);
        a.updateDateView(DialogStyler.isDateEmpty(a.settings, key), key, false);
    }
}
