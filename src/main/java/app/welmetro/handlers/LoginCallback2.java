/*
 * Serves the Glossy screen both as the login listener and as the movies reload callback.
 * onLoginSuccess stores the account for answer "1". For the load, onStart opens the dialog, zeroes
 * seriesCounter and starts an app.progress ProgressTicker. On success onResult posts this
 * package's ProgressTicker kind 2, which carries seriesCounter on to 99, hides
 * pb_movie_date_information and the bar, and stores date_movies again. On failure date_movies is
 * removed and the bar is hidden at once.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.progress.ProgressTicker;
import app.welmetro.listeners.DialogStyler;
import callback.LoadCallback;
import interfaces.LoginListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.GlossyActivity;
import model.LoginInfo;
import model.LoginResult;

/**
 * Login and movies-load callback of the Glossy screen. Kind 0 (the login refresh) shows nothing
 * on start; any other kind drives the movies bar (the seriesProgress field, ProgressTicker mode
 * 10).
 */
public final class LoginCallback2 implements LoginListener, LoadCallback {

    public final int kind;
    public final GlossyActivity activity;

    public LoginCallback2(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Kind 0 returns before touching the dialog or bar; onResult has no such check.
        if (kind == 0) {
            return;
        }
        GlossyActivity a = activity;
        a.progressDialog.show();
        a.findViewById(R.id.pb_movie_date_information).setVisibility(View.VISIBLE);
        a.seriesProgress.setVisibility(View.VISIBLE);
        a.seriesCounter = 0;
        a.seriesProgress.setProgress(0);
        a.seriesHandler.postDelayed(new ProgressTicker(this, 10), 20);
    }

    /** A login answered "1" stores the account and marks the user logged in. */
    @Override
    public void onLoginSuccess(String success, LoginResult loginResult, LoginInfo loginInfo, String message) {
        GlossyActivity a = activity;
        // A failed login or a finishing screen leaves the stored login data unchanged; success
        // must not be null.
        if (a.isFinishing() || !success.equals("1")) {
            return;
        }
        a.prefs.setLoginDetails(loginResult, loginInfo);
        // apply records islogged in memory at once and on disk in the background.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) a.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onResult(String success, String message) {
        GlossyActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        if (success.equals("1")) {
            // Fully qualified because the imported app.progress.ProgressTicker shadows this
            // package's class; from a counter of 70, 29 runs 10 ms apart reach 99.
            a.seriesHandler.postDelayed(new app.welmetro.handlers.ProgressTicker(a, 2), 10);
            a.prefs.setCurrentDate("date_movies");
            a.updateDateViews(DialogStyler.isDateEmpty(a.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.prefs.removeDate("date_movies");
            a.updateDateViews(DialogStyler.isDateEmpty(a.prefs, "date_movies"), "date_movies", true);
            a.seriesProgress.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
