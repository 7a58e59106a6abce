/*
 * Stores a successful login and drives the start and result of the movie download for VUIActivity.
 * onStart zeroes progressMovie, shows the dialog and scan view, and posts a ProgressTicker on
 * handlerMovie. onResult dismisses the dialog. On success it starts a VUIProgressRunnable to
 * finish the movie bar and saves the movie date; on failure it removes that date and hides the
 * bar.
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
import lantevik.welmetro.activity.ui.VUIActivity;
import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;

public final class VUIAuthCallback implements LoginListener, LoadCallback {
    public final int mode;
    public final VUIActivity activity;

    public VUIAuthCallback(VUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onLoginSuccess(String isSuccess, LoginResult loginResult, LoginInfo loginInfo, String message) {
        // Only a "1" result on an activity that is not finishing stores the details; isSuccess
        // must not be null.
        if (!activity.isFinishing()) {
            if (isSuccess.equals("1")) {
                activity.sharedPref.setLoginDetails(loginResult, loginInfo);
                // apply updates the shared preferences in memory at once and writes the islogged
                // flag to disk in the background.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) activity.sharedPref.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }

    @Override
    public void onResult(String isSuccess, String msg) {
        // A finishing activity gets no update, so the progress dialog is not dismissed from here.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        if (isSuccess.equals("1")) {
            // VUIProgressRunnable mode 0 climbs progressMovie from its current value to 100 in 10
            // ms steps without writing the date.
            activity.handlerMovie.postDelayed(new VUIProgressRunnable(activity, 0), 10);
            activity.sharedPref.setCurrentDate("date_movies");
            activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", false);
            Toast.makeText(activity, activity.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            // Failure clears the date first, so isDateEmpty on the next line reports it empty. A
            // "3" code shows the caller's msg; any other code shows refresh_failed.
            activity.sharedPref.removeDate("date_movies");
            activity.updateDownloadStatus(DialogStyler.isDateEmpty(activity.sharedPref, "date_movies"), "date_movies", true);
            activity.pbMovie.setVisibility(View.GONE);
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
            // Mode 0 skips the start sequence entirely. Any other mode resets progressMovie to 0
            // before posting a ProgressTicker built with mode 28.
            case 0:
                break;
            default:
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_movies).setVisibility(View.VISIBLE);
                activity.pbMovie.setVisibility(View.VISIBLE);
                activity.progressMovie = 0;
                activity.pbMovie.setProgress(0);
                activity.handlerMovie.postDelayed(new ProgressTicker(this, 28), 20);
        }
    }
}
