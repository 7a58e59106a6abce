/*
 * Shows a landscape two-column grid of entry options, built once in onCreate from values in a
 * private preferences file. Item selection goes through an ActionCallback that receives the same
 * list as the adapter. Six entries are each added only when DialogStyler.prefEquals accepts their
 * preference key. Favourites and history are always added, and local content is added when
 * is_local_storage (default true) is set and the device is not a TV box. Both the hardware Back
 * key and the back-press dispatcher are intercepted, and the key path opens the exit dialog.
 */
package lantevik.welmetro.activity;

import app.playback.ActionCallback;

import actions.SettingsClickListener;

import androidx.recyclerview.widget.DefaultItemAnimator;

import androidx.core.view.ViewCompat;

import app.lifecycle.WindowUtils;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.activity.EdgeToEdge;
import app.welmetro.listeners.BackPressCallback;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.adapter.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dialog.AppDialogs;

import model.SelectItem;

import lantevik.welmetro.R;

import app.iptv.IptvStore;

import app.util.AppUtils;

public class SelectPlayerActivity extends BaseActivity {

    public static final int staticFlag = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_player;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);

        // Apply the window insets to the root layout
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.lyt_main), new WindowInsetsPaddingListener(23));

        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);

        findViewById(R.id.lyt_main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ib_add).setOnClickListener(new SettingsClickListener(this, 23));

        boolean isTvBox = DeviceUtils.isTvBox(this);

        new IptvStore(this, 5);
        // All the select_ keys and is_local_storage below are read from this private preferences
        // file.
        SharedPreferences sharedPreferences = getSharedPreferences("APPLICATION_ID_sp_welmetro", MODE_PRIVATE);
        sharedPreferences.edit();

        RecyclerView rv = findViewById(R.id.rv_player);

        // The span count is 2 both in the constructor and on the next line, which gives two
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanCount(2);
        rv.setLayoutManager(gridLayoutManager);
        rv.setItemAnimator(new DefaultItemAnimator());

        // The order of the adds is the display order. On a phone with every flag on, the list
        // holds nine items; with every flag off on a TV box, it holds only favourite and history.
        ArrayList<SelectItem> icPlayer = new ArrayList<>();
        if (DialogStyler.prefEquals(sharedPreferences, "select_xui", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.xui), R.drawable.ic_user, false));
        }
        if (DialogStyler.prefEquals(sharedPreferences, "select_stream", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.stream_file), R.drawable.ic_stream_files, false));
        }
        if (DialogStyler.prefEquals(sharedPreferences, "select_playlist", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.playlist), R.drawable.ic_playlist, false));
        }
        if (DialogStyler.prefEquals(sharedPreferences, "select_device_id", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.device_code), R.drawable.ic_mac, false));
        }
        if (DialogStyler.prefEquals(sharedPreferences, "select_activation_code", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.activation_code), R.drawable.ic_rsa, false));
        }
        if (DialogStyler.prefEquals(sharedPreferences, "select_single", true, true)) {
            icPlayer.add(new SelectItem(getString(R.string.reselling), R.drawable.ic_single_profile, false));
        }
        // These two entries are added unconditionally. Like local content, they pass true as the
        // third SelectItem argument, whereas the preference-gated entries pass false.
        icPlayer.add(new SelectItem(getString(R.string.favourite), R.drawable.ic_favourite, true));
        icPlayer.add(new SelectItem(getString(R.string.history), R.drawable.ic_recent, true));
        if (sharedPreferences.getBoolean("is_local_storage", true) && !isTvBox) {
            icPlayer.add(new SelectItem(getString(R.string.local_content), R.drawable.ic_local, true));
        }

        // The same list instance is passed to both the adapter and ActionCallback.
        SelectAdapter selectAdapter = new SelectAdapter(icPlayer, new ActionCallback(19, this, icPlayer), 3);
        rv.setAdapter(selectAdapter);

        // On TV boxes the grid takes focus at start, so the remote's directional keys move through
        // the items.
        if (isTvBox) {
            rv.requestFocus();
        }

        // Registered with this activity as its lifecycle owner, so the dispatcher removes the
        // callback when the activity is destroyed.
        BackPressCallback callback = new BackPressCallback(this, 10);
        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down shows the exit dialog instead of finishing, and Home opens the home screen
        // through AppUtils. Both consume the event, and all other keys use default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                AppDialogs.showExitDialog(this);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
