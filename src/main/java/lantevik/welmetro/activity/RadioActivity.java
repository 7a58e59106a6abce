/*
 * Loads the live radio streams from IptvStore into radioItems once in onCreate and shows them in a
 * grid whose clicks go to GenericCallback. Playback reads the static AppConfig.radioList and
 * radioIndex, not radioItems, so whatever handles a click must set those first. startPlayback
 * builds the stream address, reuses one ExoPlayer for every station, and posts the dialog after a
 * short delay. The player lives until onDestroy releases it.
 */
package lantevik.welmetro.activity;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.nemosofts.utils.PlayerAPI;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;

import actions.SettingsClickListener;

import app.config.AppConfig;
import app.iptv.IptvStore;
import app.lifecycle.WindowUtils;
import app.prefs.AppPrefs;
import app.tasks.SwitchRunnable;
import app.ui.GridAdapter;
import app.util.AppUtils;
import app.welmetro.listeners.GenericCallback;

import lantevik.welmetro.R;

import model.LiveStreamItem;

/**
 * The radio stations of the catalogue in a grid. Picking one (AppConfig.radioList at
 * AppConfig.radioIndex) plays it here, as sound only, and shows the now-playing dialog.
 */
public class RadioActivity extends BaseActivity {

    /**
     * One static cookie manager for the whole process. It accepts cookies only from the server the
     * original request went to.
     */
    public static final CookieManager cookieManager = new CookieManager();

    static {
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public final ArrayList<LiveStreamItem> radioItems = new ArrayList<>();
    public ExoPlayer player;
    public AppPrefs prefs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_radio;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EdgeToEdge.enable(this);
        WindowUtils.setupWindow(this);
        findViewById(R.id.main).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.ib_back).setOnClickListener(new SettingsClickListener(this, 12));
        // On TV boxes the on-screen back button is hidden. The remote's back key remains, and
        // onKeyDown handles it.
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.ib_back).setVisibility(View.GONE);
        }
        // Installed as the process-wide default only when it is not already set, so reopening the
        // screen keeps the same manager and its cookies.
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
        prefs = new AppPrefs(this, 18);
        // Filled once. radioItems is final, so the adapter below is given this same list object.
        radioItems.addAll(new IptvStore(this, 6).getLiveRadioStreams());

        RecyclerView grid = findViewById(R.id.rv_radio);
        // Six columns on TV boxes, five elsewhere.
        grid.setLayoutManager(new GridLayoutManager(this, DeviceUtils.isTvBox(this) ? 6 : 5));
        // The adapter's click reads only the callback's target, so the mode plays no part.
        grid.setAdapter(new GridAdapter(this, radioItems, new GenericCallback(this, 16)));
        // The empty message shows only when the store returned no stations.
        findViewById(R.id.tv_empty).setVisibility(radioItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Plays the station at AppConfig.radioIndex of AppConfig.radioList, then shows the dialog. */
    public void startPlayback() {
        // An out-of-range index, including -1 or any index into an empty list, returns without
        // playing or showing the dialog.
        if (AppConfig.radioIndex < 0 || AppConfig.radioIndex >= AppConfig.radioList.size()) {
            return;
        }
        // The cast requires radioList to hold LiveStreamItem entries.
        LiveStreamItem station = (LiveStreamItem) AppConfig.radioList.get(AppConfig.radioIndex);
        String url = station.streamId;
        // Playlist logins play streamId as it is. Other logins build the address as the
        // multi-screen player does; for example, live_format 1 gives a ".ts" address.
        if (!prefs.getLoginType().equals("playlist")) {
            SharedPreferences sp = (SharedPreferences) prefs.sharedPreferences;
            url = PlayerAPI.getLiveURL(sp.getBoolean("is_xui", true), prefs.getServerUrl(""), prefs.getUsername(),
                    prefs.getPassword(), station.streamId, sp.getInt("live_format", 0) == 1 ? ".ts" : ".m3u8");
        }
        // Created on the first play and then reused. setMediaItem replaces the previous station,
        // so switching stations never creates a second player.
        if (player == null) {
            player = new ExoPlayer.Builder(this).build();
        }
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
        // SwitchRunnable mode 15 runs on the main thread after 300 ms. prepare returns at once, so
        // the delay does not wait for the stream to load.
        new Handler(Looper.getMainLooper()).postDelayed(new SwitchRunnable(this, 15), 300);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen, and onDestroy then stops the sound by releasing the player.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        // The player is released and nulled, so nothing keeps playing after the screen is gone.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
