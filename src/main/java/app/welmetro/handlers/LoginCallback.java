/*
 * Serves the live TV refresh and the login result on a RamadanActivity. For kind 0 only, onStart
 * shows the dialog, reveals the four live scan views and the TV bar, resets tvProgress and posts a
 * ProgressTicker. onResult follows the same success and failure flow as the movies refresh, using
 * date_tv and ProgressRunnable kind 1. onLoginSuccess stores the returned user and server details
 * and sets the islogged flag.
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
import app.welmetro.listeners.DialogStyler;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.RamadanActivity;
import app.progress.ProgressTicker;
import app.prefs.AppPrefs;

public final class LoginCallback implements LoadCallback, LoginListener {

    /**
     * Checked only in onStart, where only 0 has an effect; onResult and onLoginSuccess ignore it.
     */
    public final int kind;
    public final RamadanActivity activity;

    public LoginCallback(RamadanActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        switch (kind) {
            case 0: {
                RamadanActivity activity = this.activity;
                activity.progressDialog.show();
                activity.findViewById(R.id.scan_live_category).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_live).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_cat).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.scan_epg).setVisibility(View.VISIBLE);
                activity.progressTv.setVisibility(View.VISIBLE);
                activity.tvProgress = 0;
                activity.progressTv.setProgress(activity.tvProgress);
                activity.handlerTv.postDelayed(new ProgressTicker(this, 21), 20);
            }
        }
    }

    @Override
    public void onResult(String result, String msg) {
        RamadanActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        // Same codes as the other refresh callbacks: "1" is success, "3" shows msg, any other
        // value shows the generic error; a null result would throw.
        if (result.equals("1")) {
            // Reapplies the current counter to the bar before ProgressRunnable kind 1 counts it up
            // to 100.
            activity.progressTv.setProgress(activity.tvProgress);
            activity.handlerTv.postDelayed(new ProgressRunnable(activity, 1), 10);
            AppPrefs prefs = activity.prefs;
            prefs.setCurrentDate("date_tv");
            activity.updateDateView(DialogStyler.isDateEmpty(prefs, "date_tv"), "date_tv", false);
            Toast.makeText(activity, activity.getString(R.string.txt_refresh_success), Toast.LENGTH_SHORT).show();
        } else {
            activity.prefs.removeDate("date_tv");
            activity.updateDateView(DialogStyler.isDateEmpty(activity.prefs, "date_tv"), "date_tv", true);
            activity.progressTv.setVisibility(View.GONE);
            if (result.equals("3")) {
                Toasty.makeText(activity, true, msg, Toast.LENGTH_SHORT);
            } else {
                Toast.makeText(activity, activity.getString(R.string.txt_refresh_error), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onLoginSuccess(String result, LoginResult userInfo, LoginInfo serverInfo, String msg) {
        RamadanActivity activity = this.activity;
        if (!activity.isFinishing()) {
            if (result.equals("1")) {
                // Details are stored only for result "1" on an activity that is not finishing. The
                // editor from prefs then writes islogged true, and apply saves it asynchronously.
                activity.prefs.setLoginDetails(userInfo, serverInfo);
                AppPrefs prefs = activity.prefs;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
                editor.putBoolean("islogged", true);
                editor.apply();
            }
        }
    }

    private void resetState() {
    }
}
