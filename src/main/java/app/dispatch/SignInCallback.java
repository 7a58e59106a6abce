/*
 * Finishes a panel sign-in for the account that SignInCodeActivity received for a code, in the
 * same way DeviceDispatcher does for a picked device. LoginTask calls onStart, which shows the
 * screen's progress dialog, and later calls onLoginSuccess with the panel's answer. On status "1"
 * the account is added to StreamDatabase, its id and the login details go to AppPrefs, the session
 * flags are set and AppUtils.openThemeActivity runs. Any other status only shows an error toast.
 */
package app.dispatch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;
import androidx.lantevik.material.ProgressDialog;
import androidx.nemosofts.material.Toasty;
import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import interfaces.LoginListener;
import lantevik.welmetro.activity.SignInCodeActivity;
import model.LoginInfo;
import model.LoginResult;
import model.UserAccount;
import lantevik.welmetro.R;

/**
 * Panel login of the account that the relay gave for a sign-in code: on success it saves the
 * account as the current user, as the sign-in screens do, and opens the home screen.
 */
public final class SignInCallback implements LoginListener {

    public final Activity activity;
    public final ProgressDialog progressDialog;
    public final AppPrefs prefs;
    public final String name;
    public final String password;
    public final String url;

    public SignInCallback(SignInCodeActivity activity, UserAccount account, boolean trial) {
        // The credentials are read from the account once, here. The dialog and preferences belong
        // to the activity, so onStart and onLoginSuccess act on that screen.
        this(activity, activity.progressDialog, activity.prefs, account.userName, account.userPass, account.userUrl);
    }

    private SignInCallback(Activity activity, ProgressDialog progressDialog, AppPrefs prefs,
            String name, String password, String url) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.prefs = prefs;
        this.name = name;
        this.password = password;
        this.url = url;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onLoginSuccess(String status, LoginResult user, LoginInfo server, String allowedFormats) {
        // A finishing screen drops the answer: the dialog stays up and nothing is saved.
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is dismissed before the status check, so it closes on failure as well as on
        // success.
        progressDialog.dismiss();
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_failed), 0);
            return;
        }
        StreamDatabase database = new StreamDatabase(activity);
        // The user name doubles as the stored account's name, and addUser's result becomes the
        // current user id.
        prefs.setUserId(database.addUser(new UserAccount("", name, name, password, url, "xui")));
        prefs.setLoginDetails(user, server);
        prefs.setUiMode("one_ui");
        // Live format: none given is 0, m3u8 is 2, anything else 1.
        prefs.setLiveFormat(allowedFormats.isEmpty() ? 0 : allowedFormats.contains("m3u8") ? 2 : 1);
        prefs.setAccountName(name);
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("first_open", false).apply();
        editor.putBoolean("islogged", true).apply();
        editor.putBoolean("autologin", true).apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        AppUtils.openThemeActivity(activity);
    }
}
