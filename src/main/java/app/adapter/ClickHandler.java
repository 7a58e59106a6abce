package app.adapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.nemosofts.material.Toasty;
import androidx.nemosofts.utils.NetworkUtils;

import java.util.ArrayList;

import app.dispatch.DeviceDispatcher;
import app.iptv.IptvStore;
import app.iptv.task.LoadTask;
import app.list.ListCallback;
import app.model.DeviceItem;
import app.model.SingleItem;
import app.welmetro.listeners.GenericCallback;
import app.utils.AppUtils;
import lantevik.welmetro.activity.ExoPlayerActivity;
import lantevik.welmetro.activity.SignInDeviceActivity;
import lantevik.welmetro.activity.SingleStreamActivity;

/**
 * Row click handler; kind 0 plays a single stream, any other kind signs in to a device.
 */
public final class ClickHandler implements View.OnClickListener {

    public final int kind;
    public final R1.F_2 owner;
    public final R1.e0_2 holder;
    public final int position;

    public ClickHandler(R1.F_2 owner, R1.e0_2 holder, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 -> {
                ListCallback listAdapter = (ListCallback) owner;
                // The item is read at the holder's current position, while the intent and device
                // below use the position captured at bind time.
                SingleItem streamItem = (SingleItem) ((ArrayList) listAdapter.items).get(((ThumbHolder) holder).b());
                GenericCallback activityCallback = (GenericCallback) listAdapter.callback;
                int state = SingleStreamActivity.state;
                SingleStreamActivity activity = (SingleStreamActivity) activityCallback.target;
                if (!NetworkUtils.isConnected(activity)) {
                    Toasty.makeText(activity, activity.getString(2131886223), 0);
                } else {
                    // The login type is stored before the player starts so later reads see
                    // single_stream.
                    new IptvStore(activity, 5);
                    SharedPreferences.Editor editor = activity.getSharedPreferences("APPLICATION_ID_sp_welmetro", 0)
                            .edit();
                    editor.putString("login_type", "single_stream");
                    editor.apply();
                    Intent intent = new Intent(activity, ExoPlayerActivity.class);
                    intent.putExtra("player_type", "single");
                    intent.putExtra("video_name", ((SingleItem) activity.streamList.get(position)).name);
                    intent.putExtra("video_url", ((SingleItem) activity.streamList.get(position)).url);
                    activity.startActivity(intent);
                }
            }
            default -> {
                MixedAdapter mixedAdapter = (MixedAdapter) owner;
                DeviceItem item = (DeviceItem) mixedAdapter.items.get(((TextHolder) holder).b());
                SignInDeviceActivity activity = (SignInDeviceActivity) ((GenericCallback) mixedAdapter.selection).target;
                DeviceItem device = (DeviceItem) activity.deviceList.get(position);
                if (!NetworkUtils.isConnected(activity)) {
                    Toast.makeText(activity, activity.getString(2131886223), Toast.LENGTH_SHORT).show();
                } else {
                    // Only starts the sign-in request when a network is available; otherwise a
                    // short toast is shown.
                    new LoadTask(new DeviceDispatcher(activity, device), device.url,
                            AppUtils.buildRequest(device.name, device.code)).execute();
                }
            }
        }
    }
}
