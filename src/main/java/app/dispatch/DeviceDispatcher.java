/*
 * Finishes a panel sign-in for an account picked on the device sign-in screen. LoginTask calls
 * onStart before its request and onLoginSuccess with the panel's answer afterwards. On status "1"
 * it adds the account to StreamDatabase, keeps the returned id and the login details in AppPrefs,
 * sets the session flags and calls AppUtils.openThemeActivity. On any other status it only shows
 * an error toast. The activity's progress dialog is shared: onStart shows it and onLoginSuccess
 * dismisses it.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;

import app.prefs.AppPrefs;
import app.storage.StreamDatabase;
import app.util.AppUtils;
import interfaces.LoginListener;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SignInDeviceActivity;
import model.LoginInfo;
import model.LoginResult;
import model.UserAccount;

/**
 * Panel login of an account linked to this device, picked on SignInDeviceActivity (a relay
 * UserAccount): on success it saves the account as the current user and opens
 * the home screen.
 */
public final class DeviceDispatcher implements LoginListener {

    public final SignInDeviceActivity activity;
    public final UserAccount device;

    public DeviceDispatcher(SignInDeviceActivity activity, UserAccount device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public void onStart() {
        activity.progressDialog.show();
    }

    @Override
    public void onLoginSuccess(String status, LoginResult user, LoginInfo server, String allowedFormats) {
        // When the screen is finishing, the whole answer is dropped: the dialog is not dismissed
        // and no account or flag is saved.
        if (activity.isFinishing()) {
            return;
        }
        activity.progressDialog.dismiss();
        // LoginTask gives "1" only when the panel's auth is "1", and "0" covers both a refusal and
        // a failed request, so both end here with the same toast.
        if (!status.equals("1")) {
            Toasty.makeText(activity, activity.getString(R.string.err_login_failed), 0);
            return;
        }
        AppPrefs prefs = activity.prefManager;
        StreamDatabase database = new StreamDatabase(activity);
        // addUser's result becomes the current user id, and the stored account copies the picked
        // device's name and credentials with "xui" as its last field.
        prefs.setUserId(database.addUser(new UserAccount("", device.name, device.userName, device.userPass, device.userUrl, "xui")));
        prefs.setLoginDetails(user, server);
        prefs.setUiMode("one_ui");
        // Live format: none given is 0, m3u8 is 2, anything else 1.
        prefs.setLiveFormat(allowedFormats.isEmpty() ? 0 : allowedFormats.contains("m3u8") ? 2 : 1);
        prefs.setAccountName(device.name);
        // The three flags are set only after the preferences above, and each apply queues its own
        // write.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putBoolean("first_open", false).apply();
        editor.putBoolean("islogged", true).apply();
        editor.putBoolean("autologin", true).apply();
        Toast.makeText(activity, "Login successfully.", Toast.LENGTH_SHORT).show();
        AppUtils.openThemeActivity(activity);
    }
}
