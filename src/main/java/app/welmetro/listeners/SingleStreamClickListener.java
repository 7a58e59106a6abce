/*
 * Handles the single-stream screen's buttons. Actions 0 to 2 open settings, notifications and
 * downloads on top of this screen, which stays open. Any other value sets the stored login type to
 * "none" and restarts at player selection.
 */
package app.welmetro.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.iptv.IptvStore;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

public final class SingleStreamClickListener implements View.OnClickListener {
    public final SingleStreamActivity activity;
    public final int action;

    public SingleStreamClickListener(SingleStreamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                break;
            case 1:
                activity.startActivity(new Intent(activity, NotificationsActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, DownloadActivity.class));
                break;
            default:
                // The IptvStore instance is not kept; only its construction with mode 5 runs.
                new IptvStore(activity, 5);
                SharedPreferences.Editor editor = activity.getSharedPreferences(
                        "APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE).edit();
                editor.putString("login_type", "none");
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen already reads "none".
                editor.apply();
                Intent i = new Intent(activity, SelectPlayerActivity.class);
                // CLEAR_TOP together with finish() drops this screen from the back stack.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.putExtra("from", "");
                activity.startActivity(i);
                activity.finish();
                break;
        }
    }
}
