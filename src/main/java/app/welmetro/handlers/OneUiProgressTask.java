/*
 * Animates the movies, TV or series progress bar on OneUIActivity after a load by posting itself
 * back onto that list's handler. Each run adds one to the host's shared counter (moviesProgress,
 * tvProgress or seriesProgress) and stops reposting once the counter reaches 100. A run that
 * starts at 0 therefore takes 100 steps of at least 10 ms each. Types 0 and 3 drive movies, types
 * 1 and 2 drive TV, and type 4 or any other value drives series. Types 2, 3 and 4 also mark the
 * list's date active and refresh its date view on every step.
 */
package app.welmetro.handlers;

import android.view.View;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;

import app.welmetro.listeners.DialogStyler;

// Advances a list's progress bar by one step every 10 ms until it is full.
public final class OneUiProgressTask implements Runnable {

    /**
     * Fixed for the object's whole life, because the same instance is reposted on each step.
     */
    public final int type;
    public final OneUIActivity activity;

    public OneUiProgressTask(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void run() {
        OneUIActivity host = activity;
        switch (type) {
            case 0:
                // The counter belongs to the host, so when a load callback's onStart resets it to
                // 0, the next run climbs from the bottom again.
                if (host.moviesProgress < 100) {
                    host.moviesProgress++;
                    host.progressMovies.setProgress(host.moviesProgress);
                    // Views are hidden at 99, one step before the end. Starting at 0, step 99
                    // hides the card, step 100 fills the bar, and the 101st run fails the guard
                    // and posts nothing.
                    if (host.moviesProgress == 99) {
                        host.findViewById(R.id.view_card_progress_layout_movies).setVisibility(View.GONE);
                        host.progressMovies.setVisibility(View.GONE);
                    }
                    // The same instance is reposted, so type and host stay fixed, and the chain
                    // ends only when the counter check fails.
                    host.handlerMovies.postDelayed(this, 10);
                }
                break;
            case 1:
                if (host.tvProgress < 100) {
                    host.tvProgress++;
                    host.progressTv.setProgress(host.tvProgress);
                    // TV has no single card, so both category rows and their shimmer placeholders
                    // are hidden together with the bar.
                    if (host.tvProgress == 99) {
                        host.findViewById(R.id.select_category_one).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_two).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_one_shimmer).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_two_shimmer).setVisibility(View.GONE);
                        host.progressTv.setVisibility(View.GONE);
                    }
                    host.handlerTv.postDelayed(this, 10);
                }
                break;
            case 2:
                if (host.tvProgress < 100) {
                    host.tvProgress++;
                    host.progressTv.setProgress(host.tvProgress);
                    if (host.tvProgress == 99) {
                        host.findViewById(R.id.select_category_one).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_two).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_one_shimmer).setVisibility(View.GONE);
                        host.findViewById(R.id.select_category_two_shimmer).setVisibility(View.GONE);
                        host.progressTv.setVisibility(View.GONE);
                    }
                    // Unlike types 0 and 1, this marking and refresh runs on every step while the
                    // counter is below 100, not just once.
                    host.prefs.markDateActive("date_tv");
                    host.updateDateView(DialogStyler.isDateEmpty(host.prefs, "date_tv"), "date_tv", false);
                    host.handlerTv.postDelayed(this, 10);
                }
                break;
            case 3:
                if (host.moviesProgress < 100) {
                    host.moviesProgress++;
                    host.progressMovies.setProgress(host.moviesProgress);
                    if (host.moviesProgress == 99) {
                        host.findViewById(R.id.view_card_progress_layout_movies).setVisibility(View.GONE);
                        host.progressMovies.setVisibility(View.GONE);
                    }
                    // Same per-step date update as type 2, applied to the movies key.
                    host.prefs.markDateActive("date_movies");
                    host.updateDateView(DialogStyler.isDateEmpty(host.prefs, "date_movies"), "date_movies", false);
                    host.handlerMovies.postDelayed(this, 10);
                }
                break;
            case 4:
                if (host.seriesProgress < 100) {
                    host.seriesProgress++;
                    host.progressSeries.setProgress(host.seriesProgress);
                    if (host.seriesProgress == 99) {
                        host.findViewById(R.id.view_card_progress_layout_series).setVisibility(View.GONE);
                        host.progressSeries.setVisibility(View.GONE);
                    }
                    // Same per-step date update, applied to the series key.
                    host.prefs.markDateActive("date_series");
                    host.updateDateView(DialogStyler.isDateEmpty(host.prefs, "date_series"), "date_series", false);
                    host.handlerSeries.postDelayed(this, 10);
                }
                break;
            default:
                // The default branch covers type 5, which OneUiResponseCallback uses, and any
                // other unlisted value. It has no date update, because that callback marks the
                // date itself.
                if (host.seriesProgress < 100) {
                    host.seriesProgress++;
                    host.progressSeries.setProgress(host.seriesProgress);
                    if (host.seriesProgress == 99) {
                        host.findViewById(R.id.view_card_progress_layout_series).setVisibility(View.GONE);
                        host.progressSeries.setVisibility(View.GONE);
                    }
                    host.handlerSeries.postDelayed(this, 10);
                }
                break;
        }
    }
}
