/*
 * Receives login and movie-load events for ChristmasActivity. For any kind but 0, onStart shows
 * the progress dialog and starts the movies bar at zero. onLoginSuccess stores the login data and
 * sets the "islogged" flag. onResult closes the dialog and either finishes the movies bar and
 * marks the movies date, or unmarks the date and reports the error. All three methods share the
 * activity's movies counter, handler and prefs.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import callback.LoadCallback;
import interfaces.LoginListener;
import app.welmetro.listeners.DialogStyler;
import model.LoginInfo;
import model.LoginResult;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import app.prefs.AppPrefs;
import app.progress.ProgressTicker;

public final class ChristmasLoginCallback implements LoginListener, LoadCallback {

    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasLoginCallback(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    private void reset() {
    }

    @Override public void onStart() {
        // Kind 0 leaves the UI unchanged when loading starts.
        switch (kind) {
            case 0: {
                break;
            }
            default: {
                ChristmasActivity a = activity;
                a.progressDialog.show();
                a.findViewById(R.id.tvLastUpdateMovies).setVisibility(View.VISIBLE);
                a.moviesProgress.setVisibility(View.VISIBLE);
                // The counter and the bar are reset together because ChristmasProgressRunnable
                // keeps counting from moviesProgressCount up to 100.
                a.moviesProgressCount = 0;
                a.moviesProgress.setProgress(0);
                a.moviesHandler.postDelayed(new ProgressTicker(this, 7), 20L);
                break;
            }
        }
    }

    @Override public void onLoginSuccess(String message,
                                         LoginResult loginResult,
                                         LoginInfo loginInfo,
                                         String authenticationUrl) {
        ChristmasActivity a = activity;
        // Nothing is saved while the activity is finishing or when the message is anything other
        // than "1".
        if (a.isFinishing() || !message.equals("1")) return;
        a.prefs.saveLoginInfo(loginResult, loginInfo);
        AppPrefs appPrefs = a.prefs;
        SharedPreferences.Editor editor = (SharedPreferences.Editor) appPrefs.editor;
        editor.putBoolean("islogged", true);
        // SharedPreferences.apply() writes the flag asynchronously, so the UI thread is not
        // blocked.
        editor.apply();
    }

    @Override public void onResult(String success, String message) {
        ChristmasActivity a = activity;
        // While the activity is finishing, all UI work is skipped and the progress dialog is not
        // dismissed.
        if (a.isFinishing()) return;
        a.progressDialog.dismiss();
        if (success.equals("1")) {
            // ChristmasProgressRunnable kind 0 steps the movies counter on to 100. It hides the
            // bar and the last-update text at 99, without touching the movies date.
            a.moviesHandler.postDelayed(new ChristmasProgressRunnable(a, 0), 10L);
            a.prefs.markDateSet("date_movies");
            a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_movies"), "date_movies", false);
            Toast.makeText(a, a.getString(R.string.synchronised_successfully), Toast.LENGTH_SHORT).show();
        } else {
            a.prefs.markDateUnset("date_movies");
            a.updateDateView(DialogStyler.isDateEmpty(a.prefs, "date_movies"), "date_movies", true);
            a.moviesProgress.setVisibility(View.GONE);
            // Code "3" shows the server's own message through Toasty. Any other non-"1" code shows
            // the generic sync error.
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.err_failed_to_sync), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
