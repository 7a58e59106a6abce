/*
 * Reacts to a movies-list load and to a login result for OneUIActivity. onStart shows the progress
 * dialog and the movies progress card, zeroes the host's moviesProgress and schedules a
 * ProgressTicker on handlerMovies. onResult dismisses the dialog and then takes one of two paths:
 * it starts a OneUiProgressTask of type 0 to run the bar out and marks the movies date active, or
 * it hides the bar and marks the date inactive. onLoginSuccess stores the login and sets the
 * "islogged" flag. Every step reads and writes fields of the host activity, so the callback
 * depends on that activity's state.
 */
package app.welmetro.handlers;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.OneUIActivity;

import callback.LoadCallback;
import interfaces.LoginListener;
import app.welmetro.listeners.DialogStyler;
import model.LoginInfo;
import model.LoginResult;
import app.prefs.AppPrefs;
import app.progress.ProgressTicker;

public final class OneUiLoadCallback implements LoginListener, LoadCallback {

    /**
     * Only onStart reads this: 0 does nothing there, and any other value runs the movies setup.
     * onResult and onLoginSuccess behave the same for every type.
     */
    public final int type;
    public final OneUIActivity activity;

    public OneUiLoadCallback(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void onStart() {
        switch (type) {
            case 0:
                break;
            default:
                OneUIActivity hostMovies = activity;
                hostMovies.progressDialog.show();
                hostMovies.findViewById(R.id.view_card_progress_layout_movies).setVisibility(View.VISIBLE);
                hostMovies.progressMovies.setVisibility(View.VISIBLE);
                // moviesProgress lives on the host and is the counter that OneUiProgressTask type
                // 0 later raises, so it starts from 0 for each load.
                hostMovies.moviesProgress = 0;
                hostMovies.progressMovies.setProgress(hostMovies.moviesProgress);
                hostMovies.handlerMovies.postDelayed(new ProgressTicker(this, 19), 20);
                break;
        }
    }

    @Override
    public void onLoginSuccess(String success, LoginResult loginResult, LoginInfo loginInfo, String msg) {
        OneUIActivity host = activity;
        // Nothing is touched once the activity is finishing, so a late reply after the screen
        // closes has no effect.
        if (!host.isFinishing()) {
            // Only the exact string "1" counts as success, and a null success throws here because
            // equals is called on it.
            if (success.equals("1")) {
                host.prefs.saveLogin(loginResult, loginInfo);
                AppPrefs appPrefs = host.prefs;
                // The editor is held on AppPrefs and cast here; apply() writes the flag in the
                // background without blocking the UI thread.
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPrefs.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }

    @Override
    public void onResult(String success, String msg) {
        OneUIActivity host = activity;
        if (!host.isFinishing()) {
            host.progressDialog.dismiss();
            if (success.equals("1")) {
                // Starts OneUiProgressTask type 0 after 10 ms. It adds one to moviesProgress every
                // 10 ms and hides the movies card when the counter reaches 99.
                host.handlerMovies.postDelayed(new OneUiProgressTask(host, 0), 10);
                host.prefs.markDateActive("date_movies");
                // isDateEmpty re-reads the key that was just marked active, so the view reflects
                // what is stored. The last argument is false here and true in the failure branch.
                host.updateDateView(DialogStyler.isDateEmpty(host.prefs, "date_movies"), "date_movies", false);
                Toast.makeText(host, host.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
            } else {
                host.prefs.markDateInactive("date_movies");
                host.updateDateView(DialogStyler.isDateEmpty(host.prefs, "date_movies"), "date_movies", true);
                host.progressMovies.setVisibility(View.GONE);
                // Code "3" shows the message passed in through Toasty, and any other code that is
                // not "1" shows the generic refresh_failed text.
                if (success.equals("3")) {
                    Toasty.makeText(host, true, msg, Toast.LENGTH_SHORT);
                } else {
                    Toast.makeText(host, host.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    private void reset() { }
}
