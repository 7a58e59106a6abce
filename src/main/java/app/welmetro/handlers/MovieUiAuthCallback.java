/*
 * Acts for the Movie UI screen as login listener and as movies reload callback. A login answered
 * "1" is saved together with the islogged flag. A reload shows the dialog and the movies bar
 * through showProgress and ticks with an app.progress ProgressTicker. Any result stops that
 * ticker, hides the bar, and stores or removes date_movies.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.progress.ProgressTicker;
import callback.LoadCallback;
import interfaces.LoginListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.MovieUiActivity;
import model.LoginInfo;
import model.LoginResult;

/**
 * Login and movies-load callback of the Movie UI screen. Kind 0 (the login refresh) shows
 * nothing on start; any other kind drives the movies bar (ProgressTicker mode 14).
 */
public final class MovieUiAuthCallback implements LoginListener, LoadCallback {

    public final int kind;
    public final MovieUiActivity activity;

    public MovieUiAuthCallback(MovieUiActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (kind == 0) {
            return;
        }
        MovieUiActivity a = activity;
        a.progressDialog.show();
        // Zeroed before showProgress and before the first tick, which comes 20 ms later.
        a.moviesProgressCount = 0;
        a.showProgress(a.moviesProgress, R.id.ll_movies_loading);
        a.moviesHandler.postDelayed(new ProgressTicker(this, 14), 20);
    }

    /** A login answered "1" stores the account and marks the user logged in. */
    @Override
    public void onLoginSuccess(String success, LoginResult loginResult, LoginInfo loginInfo, String message) {
        MovieUiActivity a = activity;
        // Nothing is saved for other answers or a finishing screen; success must not be null.
        if (a.isFinishing() || !success.equals("1")) {
            return;
        }
        a.prefs.setLoginDetails(loginResult, loginInfo);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) a.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onResult(String success, String message) {
        MovieUiActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        // A null token removes every pending callback, which stops the onStart ticker at once;
        // unlike the Glossy and Halloween screens, nothing runs on to 99 and the bar vanishes
        // immediately.
        a.moviesHandler.removeCallbacksAndMessages(null);
        a.moviesProgress.setVisibility(View.GONE);
        if (success.equals("1")) {
            a.prefs.setCurrentDate("date_movies");
            // The empty flag is fixed here, false after storing and true after removing, rather
            // than read back.
            a.updateDateView(false, "date_movies", true);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.prefs.removeDate("date_movies");
            a.updateDateView(true, "date_movies", true);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
