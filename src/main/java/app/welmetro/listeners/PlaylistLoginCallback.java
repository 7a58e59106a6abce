/*
 * Reports the load of a saved playlist on the users list. On success it records the playlist as
 * the current login and opens the home screen.
 */
package app.welmetro.listeners;

import android.widget.Toast;

import java.util.ArrayList;

import app.dialog.WelcomeDialog;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import callbacks.SearchCallback;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.R;

/**
 * Callback of a saved playlist picked on the users list: the welcome dialog shows while the
 * playlist loads. A loaded playlist becomes the current login and its home opens.
 */
public final class PlaylistLoginCallback implements SearchCallback {
    public final int kind;
    /**
     * The constructor does not set activity, dialog or name. They must be filled in before onStart
     * and onEnd run, or those calls throw on null.
     */
    public UsersListActivity activity;
    public WelcomeDialog dialog;
    public String name;

    public PlaylistLoginCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onEnd(String success, ArrayList list) {
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        // Any status but "1" only shows the login error; no prefs are written.
        if (!success.equals("1")) {
            Toast.makeText(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        AppPrefs prefs = new AppPrefs(activity, 18);
        prefs.setLoginType("playlist");
        prefs.setAccountName(name);
        AppUtils.openHome(activity);
    }
}
