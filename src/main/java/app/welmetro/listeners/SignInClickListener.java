/*
 * Handles the sign-in screen's buttons. Action 0 validates the form, rejects hosts on
 * AppConfig.blacklist, checks the network and starts a LoginTask whose result goes to an
 * ImageLoadCallback with code 19. Actions 1, 2 and any other value each start another screen with
 * FLAG_ACTIVITY_CLEAR_TOP and finish this one.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import callback.ImageLoadCallback;
import app.config.AppConfig;
import app.iptv.task.LoginTask;
import app.util.AppUtils;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.SignInActivity;
import lantevik.welmetro.activity.TrialAccountActivity;
import lantevik.welmetro.activity.UsersListActivity;
import model.DnsEntry;
import lantevik.welmetro.R;

public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;
    public final int action;

    public SignInClickListener(SignInActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                boolean cancel = false;
                View focusView = null;

                // Reset errors.
                activity.username.setError(null);
                activity.password.setError(null);
                activity.port.setError(null);

                // While the host hint layout is hidden, the host comes from the selected DNS
                // entry; an empty base falls back to a built-in default address, so the host check
                // below passes then.
                if (activity.hint_layout.getVisibility() == View.GONE) {
                    String dnsUrl = ((DnsEntry) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedPosition)).base;
                    activity.host.setText(dnsUrl.isEmpty() ? "https://portal.example" : dnsUrl);
                }

                // The locals read the fields crosswise: username holds the port field, password
                // the username field and port the password field; each error below goes on the
                // field its local came from.
                String username = activity.port.getText().toString();
                String password = activity.username.getText().toString();
                String port = activity.password.getText().toString();
                String url = activity.host.getText().toString().replace(" ", "");

                // The password field must be non-empty and must not end in a space; e.g. "abc "
                // gets the empty-space error.
                if (TextUtils.isEmpty(port)) {
                    activity.password.setError(AppUtils.highlightText(activity.getString(R.string.error_field_required_custom)));
                    cancel = true;
                } else if (port.endsWith(" ")) {
                    activity.password.setError(AppUtils.highlightText(activity.getString(R.string.error_empty_space_found)));
                    cancel = true;
                }

                // An empty name field takes the value of the password field.
                if (TextUtils.isEmpty(password)) {
                    activity.username.setError(AppUtils.highlightText(activity.getString(R.string.error_field_required_custom)));
                    cancel = true;
                } else if (TextUtils.isEmpty(username)) {
                    activity.port.setText(password);
                }

                // Check URL address.
                if (TextUtils.isEmpty(url)) {
                    activity.host.setError(AppUtils.highlightText(activity.getString(R.string.error_field_required_custom)));
                    cancel = true;
                }

                // Fields are checked in the order password, username, host, so the earliest in
                // that order gets focus.
                if (cancel) {
                    // There was an error.
                    // Focus the first form field with an error.
                    if (activity.password.getError() != null) {
                        focusView = activity.password;
                    } else if (activity.username.getError() != null) {
                        focusView = activity.username;
                    } else if (activity.host.getError() != null) {
                        focusView = activity.host;
                    }
                }
                boolean cancel1 = false;
                if (!AppConfig.blacklist.isEmpty()) {
                    // Case-insensitive substring match: any blacklist base contained in the host,
                    // e.g. base "ABC" in a host holding "abc", blocks the login, moves focus to
                    // the host and shows a toast.
                    for (int i = 0; i < AppConfig.blacklist.size(); i++) {
                        if (url.toLowerCase().contains(AppConfig.blacklist.get(i).base.toLowerCase())) {
                            cancel1 = true;
                            break;
                        }
                    }
                }
                if (cancel1) {
                    focusView = activity.host;
                    Toasty.makeText(activity, "Blacklist", 0);
                    cancel = true;
                }
                // A field in error takes priority; otherwise the network check runs, and only a
                // connected device starts the login.
                if (cancel && focusView != null) {
                    focusView.requestFocus();
                } else if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    // The task rereads the host field with spaces stripped and builds the form
                    // from the username and password fields' current text, so the copy into the
                    // port field above isn't passed.
                    new LoginTask(
                            new ImageLoadCallback(activity, 19),
                            activity.host.getText().toString().replace(" ", ""),
                            AppUtils.buildLoginForm(
                                    activity.username.getText().toString(),
                                    activity.password.getText().toString()
                            )
                    ).execute();
                }
                break;
            case 1:
                // Actions 1, 2 and the default differ only in the target: the user list, the VPN
                // screen or the trial account screen.
                Intent inta = new Intent(activity, UsersListActivity.class);
                inta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(inta);
                activity.finish();
                break;
            case 2:
                Intent in = new Intent(activity, OpenVPNActivity.class);
                in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(in);
                activity.finish();
                break;
            default:
                Intent i = new Intent(activity, TrialAccountActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }
}
