/*
 * Finishes signing in a saved account from the users list. onStart shows the welcome dialog.
 * onLoginSuccess closes it and, for status "1", saves the account through the activity's prefs. It
 * writes the id, login details, UI mode, live format and name, sets the start-up flags and opens
 * the theme screen.
 */
package app.welmetro.listeners;

import android.content.SharedPreferences;
import android.widget.Toast;

import app.dialog.WelcomeDialog;
import app.prefs.AppPrefs;
import app.util.AppUtils;
import interfaces.LoginListener;
import lantevik.welmetro.activity.UsersListActivity;
import model.LoginInfo;
import model.LoginResult;
import model.UserAccount;
import lantevik.welmetro.R;

/**
 * Login callback of a saved account picked on the users list (kind 15): the welcome dialog shows
 * while the panel is asked, and on success the account becomes the current user and its home
 * opens.
 */
public final class UserLoginCallback implements LoginListener {
    public final int kind;
    public final UsersListActivity activity;
    public final WelcomeDialog dialog;
    public final UserAccount account;

    public UserLoginCallback(int kind, UsersListActivity activity, WelcomeDialog dialog, UserAccount account, boolean flag) {
        this.kind = kind;
        this.activity = activity;
        this.dialog = dialog;
        this.account = account;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onLoginSuccess(String status, LoginResult user, LoginInfo server, String allowedFormats) {
        // A screen that is already finishing gets nothing more: the dialog is not dismissed and no
        // prefs are written.
        if (activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
        if (!status.equals("1")) {
            Toast.makeText(activity, activity.getString(R.string.err_login_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        AppPrefs prefs = activity.prefManager;
        prefs.setUserId(account.id);
        prefs.setLoginDetails(user, server);
        // An xui account gets the one_ui mode and every other type gets stream; a null userType
        // would throw.
        prefs.setUiMode(account.userType.equals("xui") ? "one_ui" : "stream");
        // Live format: none given 0, m3u8 2, anything else 1, as for a new account.
        if (allowedFormats.isEmpty()) {
            prefs.setLiveFormat(0);
        } else {
            prefs.setLiveFormat(allowedFormats.contains("m3u8") ? 2 : 1);
        }
        prefs.setAccountName(account.name);
        // All three flags go out in one apply: first_open off, logged in on and automatic login
        // on.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("first_open", false);
        editor.putBoolean("islogged", true);
        editor.putBoolean("autologin", true);
        editor.apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        AppUtils.openThemeActivity(activity);
    }
}
