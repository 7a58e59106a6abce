/*
 * Drives the loading feedback of the Sports screen's movie and series refreshes, and sets its
 * cover poster. onStart resets the section's bar to 0 and posts a ProgressTicker on that section's
 * handler. onResult dismisses the shared progress dialog. It then either posts a ProgressRunnable2
 * and stamps the section's date, or clears the date and hides the bar. All state lives on the
 * activity: its bars, counters, handlers and prefs.
 */
package app.welmetro.handlers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import callback.LoadCallback;
import app.callbacks.ListResponseCallback;
import model.StreamItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.SportsActivity;

/**
 * Movies and series load callback of the Sports screen, and its poster callback: kind 0 drives
 * the movies bar (ProgressTicker mode 23), kind 1 takes the poster, any other kind drives the
 * series bar (mode 25).
 */
public final class SportsCallbacks implements LoadCallback, ListResponseCallback {

    public final int kind;
    public final SportsActivity activity;

    public SportsCallbacks(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The poster kind has no bar to start, so it leaves the dialog and views untouched.
        if (kind == 1) {
            return;
        }
        SportsActivity a = activity;
        a.progressDialog.show();
        if (kind == 0) {
            a.findViewById(R.id.linear_movies).setVisibility(View.VISIBLE);
            a.moviesLoading.setVisibility(View.VISIBLE);
            // The activity's counter and the bar both go back to zero on each refresh, before the
            // first tick is scheduled 20 ms later.
            a.moviesProgress = 0;
            a.moviesLoading.setProgress(0);
            a.moviesHandler.postDelayed(new ProgressTicker(this, 23), 20);
        } else {
            a.findViewById(R.id.linear_series).setVisibility(View.VISIBLE);
            a.seriesLoading.setVisibility(View.VISIBLE);
            a.seriesProgress = 0;
            a.seriesLoading.setProgress(0);
            a.seriesHandler.postDelayed(new ProgressTicker(this, 25), 20);
        }
    }

    @Override
    public void onResult(String success, String message) {
        SportsActivity a = activity;
        // The answer can arrive after the screen has closed; its dialog and views are then left
        // alone.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        // Any kind other than 0 is treated as series here, so key and bar always pair up. Kind 0
        // gives date_movies with the movies bar, and anything else gives date_series with the
        // series bar.
        String key = kind == 0 ? "date_movies" : "date_series";
        ProgressBar bar = kind == 0 ? a.moviesLoading : a.seriesLoading;
        // The status is compared as a string: "1" is success, "3" a failure carrying a server
        // message, and anything else a generic failure. A null status would throw here.
        if (success.equals("1")) {
            if (kind == 0) {
                a.moviesHandler.postDelayed(new ProgressRunnable2(a, 3), 10);
            } else {
                a.seriesHandler.postDelayed(new ProgressRunnable2(a, 4), 10);
            }
            // The date is stored before updateDateState reads it back through isDateEmpty, so the
            // redraw sees the new value.
            a.prefs.setCurrentDate(key);
            a.updateDateState(DialogStyler.isDateEmpty(a.prefs, key), key, false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the section's date is removed first. isDateEmpty then reports it as
            // empty, and the state is redrawn with the failure flag true.
            a.prefs.removeDate(key);
            a.updateDateState(DialogStyler.isDateEmpty(a.prefs, key), key, true);
            bar.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /** The first poster of the answer becomes the screen's cover image. */
    @Override
    public void onEnd(String success, ArrayList slides) {
        SportsActivity a = activity;
        // The cover is set only while the screen is open and only for a "1" answer with at least
        // one item. The first item must be a StreamItem, or the cast throws.
        if (!a.isFinishing() && success.equals("1") && !slides.isEmpty()) {
            ImageView cover = a.findViewById(R.id.img_poster);
            Picasso.get().load(((StreamItem) slides.get(0)).image).into(cover);
        }
    }
}
