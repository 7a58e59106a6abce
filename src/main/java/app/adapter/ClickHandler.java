/*
 * Click listener shared by two adapters that picks its work by kind. Kind 0 handles a
 * MultiTypeAdapter row: when the device is online it stores login_type single_stream in the app
 * preferences and opens ExoPlayerActivity with the name and URL of the stream at the stored
 * position. Any other kind handles a MixedAdapter device row: when online it starts a LoginTask
 * for the device at the stored position, with a DeviceDispatcher built from the activity and that
 * device. Offline, neither path stores or launches anything.
 */
package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import app.dispatch.DeviceDispatcher;
import app.iptv.IptvStore;
import app.iptv.task.LoginTask;
import app.ui.MultiTypeAdapter;
import model.UserAccount;
import model.SingleItem;
import app.welmetro.listeners.GenericCallback;
import app.util.AppUtils;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.SingleStreamActivity;
import lantevik.welmetro.R;

public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;
    /**
     * Captured when the listener was built and used to index the activity's own list, while the
     * adapter's item is looked up from the holder's current binding position.
     */
    public final int position;

    public ClickHandler(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Expects owner to be a MultiTypeAdapter whose extra is a GenericCallback targeting a
            // SingleStreamActivity, with a ThumbHolder; other types throw ClassCastException.
            case 0 -> {
                MultiTypeAdapter listAdapter = (MultiTypeAdapter) owner;
                SingleItem streamItem = (SingleItem) ((ArrayList) listAdapter.secondary).get(((ThumbHolder) holder).getBindingAdapterPosition());
                GenericCallback activityCallback = (GenericCallback) listAdapter.extra;
                int state = SingleStreamActivity.landscapeOrientation;
                SingleStreamActivity activity = (SingleStreamActivity) activityCallback.target;
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(R.string.err_internet_not_connected), 0);
                } else {
                    new IptvStore(activity, 5);
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so the value is visible before the player starts.
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    // Name and URL come from the activity's items at the captured position, not
                    // from the adapter's list.
                    intent.putExtra("video_name", ((SingleItem) activity.items.get(position)).name);
                    intent.putExtra("video_url", ((SingleItem) activity.items.get(position)).url);
                    activity.startActivity(intent);
                }
            }
            // Expects a MixedAdapter whose selection is a GenericCallback targeting a
            // SignInDeviceActivity, with a TextLayoutHolder.
            default -> {
                MixedAdapter mixedAdapter = (MixedAdapter) owner;
                UserAccount item = (UserAccount) mixedAdapter.items.get(((TextLayoutHolder) holder).getBindingAdapterPosition());
                SignInDeviceActivity activity = (SignInDeviceActivity) ((GenericCallback) mixedAdapter.selection).target;
                // The login uses the device from the activity's deviceList at the captured
                // position.
                UserAccount device = (UserAccount) activity.deviceList.get(position);
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
                } else {
                    // The task gets the device's userUrl and a login form built from its stored
                    // user name and password; execute starts it.
                    new LoginTask(new DeviceDispatcher(activity, device), device.userUrl,
                            AppUtils.buildLoginForm(device.userName, device.userPass)).execute();
                }
            }
        }
    }
}
