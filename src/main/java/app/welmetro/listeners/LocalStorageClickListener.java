/*
 * Click handler for the local storage screen. Mode 0 opens the video picker through
 * settingsLauncher, but only when checkPermission returns TRUE. Any other mode leaves local mode:
 * it sets login_type to "none", starts the player selection screen and finishes this one.
 */
package app.welmetro.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.MediaStore;
import android.view.View;

import app.iptv.IptvStore;

import lantevik.welmetro.activity.LocalStorageActivity;
import lantevik.welmetro.activity.SelectPlayerActivity;

public final class LocalStorageClickListener implements View.OnClickListener {

    public final int mode;
    public final LocalStorageActivity activity;

    public LocalStorageClickListener(LocalStorageActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = LocalStorageActivity.UNSET_INDEX;
                // When checkPermission returns anything other than TRUE, including null, the click
                // opens nothing.
                if (Boolean.TRUE.equals(this.activity.checkPermission())) {
                    // The pick intent targets external video media, and launching through
                    // settingsLauncher returns the chosen item as an activity result.
                    this.activity.settingsLauncher.launch(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
                    return;
                }
                return;
            default:
                int i2 = LocalStorageActivity.UNSET_INDEX;
                this.activity.getClass();
                new IptvStore(this.activity, 5);
                SharedPreferences.Editor edit = this.activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0).edit();
                // apply writes to disk later but updates the in-memory preferences at once, so the
                // next screen already reads "none".
                edit.putString("login_type", "none");
                edit.apply();
                Intent intent = new Intent(this.activity, SelectPlayerActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                this.activity.startActivity(intent);
                this.activity.finish();
                return;
        }
    }
}
