/*
 * Handles both the login refresh and the movies reload of the Halloween screen. onLoginSuccess
 * saves the account only for answer "1". For the load, onStart opens a progress dialog and a
 * movies ticker; onResult then either posts a SyncProgressTicker on the same handler and stores
 * date_movies, or removes that date and hides the bar.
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
import lantevik.welmetro.activity.ui.HalloweenActivity;
import model.LoginInfo;
import model.LoginResult;

/**
 * Login and movies-load callback of the Halloween screen.
 * Kind 0 (the login refresh) shows nothing on start; any other kind drives the movies bar
 * (ProgressTicker mode 13).
 */
public final class HalloweenAuthCallback implements LoginListener, LoadCallback {

    public final int kind;
    public final HalloweenActivity activity;

    public HalloweenAuthCallback(HalloweenActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Kind 0 returns before the dialog and ticker; onResult makes no such check.
        if (kind == 0) {
            return;
        }
        HalloweenActivity a = activity;
        a.progressDialog.show();
        a.findViewById(R.id.layout_movies_progress).setVisibility(View.VISIBLE);
        a.moviesProgress.setVisibility(View.VISIBLE);
        // Reset before the first tick, which is posted 20 ms later.
        a.moviesProgressCount = 0;
        a.moviesProgress.setProgress(0);
        a.moviesHandler.postDelayed(new ProgressTicker(this, 13), 20);
    }

    /** A login answered "1" stores the account and marks the user logged in. */
    @Override
    public void onLoginSuccess(String success, LoginResult loginResult, LoginInfo loginInfo, String message) {
        HalloweenActivity a = activity;
        // Any answer other than "1", or a finishing screen, leaves the stored login untouched and
        // reports nothing; success must not be null.
        if (a.isFinishing() || !success.equals("1")) {
            return;
        }
        a.settings.setLoginDetails(loginResult, loginInfo);
        // The editor is held untyped and cast here; apply writes the flag to memory at once and to
        // disk in the background, after setLoginDetails has run.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) a.settings.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onResult(String success, String message) {
        HalloweenActivity a = activity;
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        if (success.equals("1")) {
            // Posted 10 ms later on moviesHandler, the same handler the onStart ticker used.
            a.moviesHandler.postDelayed(new SyncProgressTicker(a, 3), 10);
            a.settings.setCurrentDate("date_movies");
            a.updateDateView(DialogStyler.isDateEmpty(a.settings, "date_movies"), "date_movies", false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            a.settings.removeDate("date_movies");
            a.updateDateView(DialogStyler.isDateEmpty(a.settings, "date_movies"), "date_movies", true);
            a.moviesProgress.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
