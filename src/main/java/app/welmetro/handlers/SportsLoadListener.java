/*
 * Handles the live TV refresh and the login refresh of the Sports screen. For kind 0, onStart
 * shows the dialog and the live sections and posts a ProgressTicker. onResult then stamps or
 * clears the date_tv key and tells the user. onLoginSuccess saves the account data and raises the
 * logged-in flag through the prefs editor. Everything it changes lives on the activity.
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
import lantevik.welmetro.activity.ui.SportsActivity;
import model.LoginInfo;
import model.LoginResult;

/**
 * Live TV load and login callback of the Sports screen: kind 0 drives the live bar
 * (ProgressTicker mode 24); kind 1 is the login refresh and shows nothing on start.
 */
public final class SportsLoadListener implements LoginListener, LoadCallback {

    public final int kind;
    public final SportsActivity activity;

    public SportsLoadListener(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Only the live TV kind has views to show; the login refresh starts silently.
        if (kind != 0) {
            return;
        }
        SportsActivity a = activity;
        a.progressDialog.show();
        a.findViewById(R.id.linear_tv).setVisibility(View.VISIBLE);
        a.findViewById(R.id.linear_sub_tv).setVisibility(View.VISIBLE);
        a.tvLoading.setVisibility(View.VISIBLE);
        // The live counter and bar restart at zero on each refresh, 20 ms before the first tick.
        a.tvProgress = 0;
        a.tvLoading.setProgress(0);
        a.tvHandler.postDelayed(new ProgressTicker(this, 24), 20);
    }

    /** A login answered "1" stores the account and marks the user logged in. */
    @Override
    public void onLoginSuccess(String success, LoginResult loginResult, LoginInfo loginInfo, String message) {
        SportsActivity a = activity;
        // Nothing is saved once the screen is finishing, or when the status is anything but "1".
        if (a.isFinishing() || !success.equals("1")) {
            return;
        }
        a.prefs.setLoginDetails(loginResult, loginInfo);
        // The editor is held as a plain object on the prefs and cast here. apply() writes the
        // change in the background, as SharedPreferences does.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) a.prefs.editor;
        editor.putBoolean("islogged", true);
        editor.apply();
    }

    @Override
    public void onResult(String success, String message) {
        SportsActivity a = activity;
        // An answer that arrives after the screen closed touches nothing.
        if (a.isFinishing()) {
            return;
        }
        a.progressDialog.dismiss();
        if (success.equals("1")) {
            // Success posts ProgressRunnable2 kind 2 on the live handler 10 ms later. It stamps
            // date_tv before the redraw, so isDateEmpty sees the new date.
            a.tvHandler.postDelayed(new ProgressRunnable2(a, 2), 10);
            a.prefs.setCurrentDate("date_tv");
            a.updateDateState(DialogStyler.isDateEmpty(a.prefs, "date_tv"), "date_tv", false);
            Toast.makeText(a, a.getString(R.string.refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            // Failure removes date_tv, redraws with the failure flag set and hides the bar. Status
            // "3" shows the server's message; any other status shows the generic failure text.
            a.prefs.removeDate("date_tv");
            a.updateDateState(DialogStyler.isDateEmpty(a.prefs, "date_tv"), "date_tv", true);
            a.tvLoading.setVisibility(View.GONE);
            if (success.equals("3")) {
                Toasty.makeText(a, true, message, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(a, a.getString(R.string.refresh_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
