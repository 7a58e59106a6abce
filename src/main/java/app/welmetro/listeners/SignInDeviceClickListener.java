/*
 * Sends the device sign-in screen elsewhere: action 0 opens player selection, any other value the
 * VPN screen. Each target starts with FLAG_ACTIVITY_CLEAR_TOP and an empty "from" extra, and this
 * activity finishes so back navigation doesn't return to it.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.view.View;

import lantevik.welmetro.activity.OpenVPNActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final SignInDeviceActivity activity;
    public final int action;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                Intent inta = new Intent(activity, SelectPlayerActivity.class);
                inta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inta.putExtra("from","");
                activity.startActivity(inta);
                activity.finish();
                break;
            default:
                Intent i = new Intent(activity, OpenVPNActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from","");
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }
}
