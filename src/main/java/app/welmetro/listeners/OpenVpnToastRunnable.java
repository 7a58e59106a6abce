/*
 * Shows an OpenVPNActivity toast when run: mode 0 shows the vpn_connected string with 1 as the
 * last argument, and any other mode shows vpn_connection_failed with 0.
 */
package app.welmetro.listeners;

import androidx.nemosofts.material.Toasty;

import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.R;

public final class OpenVpnToastRunnable implements Runnable {

    public final int mode;
    public final OpenVPNActivity activity;

    public OpenVpnToastRunnable(OpenVPNActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        OpenVPNActivity openVPNActivity = this.activity;
        switch (this.mode) {
            case 0:
                int i2 = OpenVPNActivity.DEFAULT_FLAG;
                Toasty.makeText(openVPNActivity, openVPNActivity.getString(R.string.vpn_connected), 1);
                return;
            default:
                int i3 = OpenVPNActivity.DEFAULT_FLAG;
                Toasty.makeText(openVPNActivity,  openVPNActivity.getString(R.string.vpn_connection_failed), 0);
                return;
        }
    }
}
