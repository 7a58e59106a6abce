/*
 * Reacts to a login and to a movie download for BlackPantherActivity. A successful login is saved
 * in the activity's preferences. The download's start and result drive the movie progress bar, its
 * scan view and the stored movie date. onStart zeroes progressMovie and posts a ProgressTicker on
 * handlerMovie. onResult then dismisses the dialog and either starts a
 * BlackPantherProgressRunnable to finish the bar or clears the date and hides the bar.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import callback.LoadCallback;
import interfaces.LoginListener;
import model.LoginInfo;
import model.LoginResult;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class BlackPantherAuthCallback implements LoginListener, LoadCallback {
    /**
     * Mode 0 makes onStart do nothing; any other value runs the full start sequence.
     */
    public final int mode;
    public final BlackPantherActivity activity;

    public BlackPantherAuthCallback(BlackPantherActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String isSuccess, LoginResult loginResult, LoginInfo loginInfo, String message) {
        // Details are stored only when the activity is not finishing and isSuccess is "1";
        // isSuccess must not be null, since equals is called on it.
        if (!activity.isFinishing()) {
            if (isSuccess.equals("1")) {
                activity.sharedPref.setLoginDetails(loginResult, loginInfo);
                // The editor field is cast to SharedPreferences.Editor; apply updates the
                // preferences in memory at once and writes the islogged flag to disk in the
                // background.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.sharedPref.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }

    @Override
    public void onResult(String isSuccess, String msg) {
        // A finishing activity gets no update at all, so the progress dialog is not dismissed from
        // here.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (isSuccess.equals("1")) {
            // Mode 5 has no case of its own in BlackPantherProgressRunnable, so its default branch
            // runs: it steps progressMovie from its current value to 100, one step every 10 ms,
            // without touching the date.
            activity.handlerMovie.postDelayed(new BlackPantherProgressRunnable(activity, 5), 10);
            // The date is written first so that isDateEmpty, read on the next line, already sees
            // it.
            activity.sharedPref.setCurrentDate("date_movies");
            activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            // On failure the date is removed before isDateEmpty reads it, and true is passed where
            // the success path passes false.
            activity.sharedPref.removeDate("date_movies");
            activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
            // "3" shows the caller's msg through Toasty; every other non-"1" code shows the
            // generic refresh_failed text.
            if (isSuccess.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStart() {
        switch (mode) {
            case 0:
                break;
            default:
                // progressMovie is reset to 0 before the ticker is posted 20 ms later, so a
                // progress runnable started by onResult climbs from 0.
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_movies).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new ProgressTicker(this, 4), 20);
        }
    }
}
