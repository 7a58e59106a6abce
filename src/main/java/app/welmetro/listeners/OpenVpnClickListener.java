/*
 * Handles clicks on the VPN setup screen, with mode choosing the action: 0 and 1 swap between the
 * help and credential panels, 2 validates the username, password and optional server fields and
 * then connects, and any other mode opens a file picker for a VPN profile. Every field read or
 * written lives on OpenVPNActivity, chiefly its input fields, vpnStatus, statusView and
 * vpnLauncher. In mode 2 a valid form connects in one of two ways: with the server field visible,
 * a BackgroundRunnable on a new thread gets server, username and password; otherwise startVpn is
 * called with vpnStatus and the credentials.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.nemosofts.material.Toasty;

import app.playback.BackgroundRunnable;
import app.util.AppUtils;
import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.R;

public final class OpenVpnClickListener implements View.OnClickListener {

    public final int mode;
    public final OpenVPNActivity activity;

    public OpenVpnClickListener(OpenVPNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean z = false;
        OpenVPNActivity openVPNActivity = this.activity;
        boolean z2 = true;
        switch (this.mode) {
            case 0:
                int i2 = OpenVPNActivity.DEFAULT_FLAG;
                openVPNActivity.findViewById(R.id.layout_help).setVisibility(View.VISIBLE);
                openVPNActivity.findViewById(R.id.layout_credential).setVisibility(View.GONE);
                return;
            case 1:
                int i3 = OpenVPNActivity.DEFAULT_FLAG;
                openVPNActivity.findViewById(R.id.layout_help).setVisibility(View.GONE);
                openVPNActivity.findViewById(R.id.layout_credential).setVisibility(View.VISIBLE);
                return;
            case 2:
                // Old errors are cleared first so getError below reflects only the checks made on
                // this click.
                openVPNActivity.usernameField.setError(null);
                openVPNActivity.passwordField.setError(null);
                String obj = openVPNActivity.usernameField.getText().toString();
                String obj2 = openVPNActivity.passwordField.getText().toString();
                String obj3 = openVPNActivity.serverField.getText().toString();

                if (TextUtils.isEmpty(obj2)) {
                    openVPNActivity.passwordField.setError(AppUtils.highlightText(openVPNActivity.getString(R.string.error_field_required_custom)));
                    z = true;
                } else if (obj2.endsWith(" ")) {
                    openVPNActivity.passwordField.setError(AppUtils.highlightText(openVPNActivity.getString(R.string.error_empty_space_found)));
                    z = true;
                }

                if (TextUtils.isEmpty(obj)) {
                    openVPNActivity.usernameField.setError(AppUtils.highlightText(openVPNActivity.getString(R.string.error_field_required_custom)));
                    z = true;
                }

                boolean z3 = z;
                // Picks the field to focus: the password if it has an error, otherwise the
                // username if it does, or null when neither failed.
                View view2 = z ? openVPNActivity.passwordField.getError() != null ? openVPNActivity.passwordField : openVPNActivity.usernameField.getError() != null ? openVPNActivity.usernameField : null : null;

                // The server is required only while its field is shown; a password error still
                // wins focus, and the server field gets focus only when nothing else failed, so an
                // empty username plus an empty visible server shows both errors and focuses the
                // username.
                if (openVPNActivity.serverField.getVisibility() == View.VISIBLE && TextUtils.isEmpty(obj3)) {
                    openVPNActivity.serverField.setError(AppUtils.highlightText(openVPNActivity.getString(R.string.error_field_required_custom)));
                    if (openVPNActivity.passwordField.getError() != null) {
                        view2 = openVPNActivity.passwordField;
                    }
                    if (view2 == null) {
                        view2 = openVPNActivity.serverField;
                    }
                } else {
                    // z2 starts true and takes the credential result only when the server check
                    // passes or does not apply.
                    z2 = z3;
                }

                if (z2 && view2 != null) {
                    view2.requestFocus();
                    return;
                } else if (openVPNActivity.serverField.getVisibility() == View.VISIBLE) {
                    // The connection work runs on a new thread through BackgroundRunnable mode 5
                    // instead of on the thread handling the click.
                    new Thread(new BackgroundRunnable(
                            openVPNActivity, obj3, obj, obj2, 5)).start();
                    return;
                } else if (!openVPNActivity.vpnStatus.isEmpty()) {
                    openVPNActivity.startVpn(openVPNActivity.vpnStatus, obj, obj2);
                    return;
                } else {
                    Toasty.makeText(openVPNActivity, true, "Failed to fetch VPN configuration.", 0);
                    return;
                }
            default:
                // statusView loses its focused background; EXTRA_MIME_TYPES narrows the picker to
                // OpenVPN profile and plain text files, and the chosen file comes back through
                // vpnLauncher.
                openVPNActivity.statusView.setBackgroundResource(R.drawable.button_option_nofocus);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("*/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"application/x-openvpn-profile", "text/plain"});
                intent.addCategory("android.intent.category.OPENABLE");
                Intent createChooser = Intent.createChooser(intent, "Select VPN Configuration File");
                openVPNActivity.vpnLauncher.launch(createChooser);
                return;
        }
    }
}
