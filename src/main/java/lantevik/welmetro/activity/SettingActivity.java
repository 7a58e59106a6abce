/*
 * Builds the landscape settings menu as a four-column grid of SettingItem entries. The entries
 * shown depend on the saved stream type, on whether the device is a TV box, and on the is_oven
 * preference. onCreate puts the entries into one list in a fixed order and hands that list both to
 * SettingAdapter and to the ActionCallback given to it. onResume recreates the activity once when
 * the shared AppConfig.recreateNeeded flag is set.
 */
package lantevik.welmetro.activity;

import app.playback.ActionCallback;

import app.prefs.AppPrefs;

import actions.SettingsClickListener;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SettingAdapter;
import app.welmetro.listeners.DialogStyler;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import app.config.AppConfig;

import java.util.ArrayList;

import model.SettingItem;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SettingActivity extends BaseActivity {

    /**
     * A boxed value, compared with Boolean.TRUE.equals so a null would count as false.
     */
    public Boolean isTvBox;
    public static final int defaultIndex = 0;
    public AppPrefs prefs;
    public RecyclerView settingsList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(25));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.btn_back).setOnClickListener(new SettingsClickListener(this, 24));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        prefs = new AppPrefs(this, 18);

        settingsList = findViewById(R.id.rv_data);
        // The span of 4 is passed to the constructor and set again; either one alone gives four
        // columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setSpanCount(4);
        settingsList.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off on the grid.
        settingsList.setNestedScrollingEnabled(false);

        // Because entries are added on conditions, a position does not identify a setting by
        // itself. With "playlist", the third entry is Favorites. With "stream", the third is EPG
        // and Favorites moves to fourth.
        ArrayList<SettingItem> settingItems = new ArrayList<>();

        settingItems.add(new SettingItem(getResources().getString(R.string.settings), R.drawable.ic_settings));
        settingItems.add(new SettingItem(getResources().getString(R.string.automation), R.drawable.ic_automation));
        // "stream" and "one_ui" are the only types that get EPG, Formats and the m_update entry.
        if(prefs.getStreamType().equals("stream") || prefs.getStreamType().equals("one_ui")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.epg), R.drawable.ic_epg));
        }
        // Favorites also appears for "playlist", but not for "single_stream" or any other type.
        if(prefs.getStreamType().equals("stream") || prefs.getStreamType().equals("one_ui") || prefs.getStreamType().equals("playlist")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.favorites), R.drawable.ic_videolibrary));
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.about), R.drawable.ic_info));
        if(prefs.getStreamType().equals("stream") || prefs.getStreamType().equals("one_ui")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.formats), R.drawable.ic_setting));
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.general), R.drawable.ic_privacy_policy));
        settingItems.add(new SettingItem(getResources().getString(R.string.backup), R.drawable.ic_backup));  //backup
        settingItems.add(new SettingItem(getResources().getString(R.string.c_square), R.drawable.ic_donate));
        // DeviceUtils is queried again here instead of reading isTvBox; both come from the same
        // check, so rating is shown only off TV boxes.
        if(! DeviceUtils.isTvBox(this)) {
            settingItems.add(new SettingItem(getResources().getString(R.string.rating), R.drawable.ic_star));
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.share), R.drawable.ic_share));
        settingItems.add(new SettingItem(getResources().getString(R.string.update), R.drawable.ic_update));
        if(prefs.getStreamType().equals("stream") || prefs.getStreamType().equals("one_ui")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.m_update), R.drawable.ic_refresh));
        }
        // The oven entry depends on the is_oven preference, as tested by DialogStyler.prefEquals.
        if(DialogStyler.prefEquals((SharedPreferences) prefs.preferences, "is_oven", false, Boolean.TRUE)){
            settingItems.add(new SettingItem(getResources().getString(R.string.oven), R.drawable.ic_oven));  //oven
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.recent_stream), R.drawable.ic_sync_problem));
        // Every type except "single_stream" gets Add data. For example, "single_stream" on a TV
        // box without oven yields 12 entries: settings, automation, about, general, backup,
        // c_square, share, update, recent_stream, reload_genre, reload_host and reset.
        if(! prefs.getStreamType().equals("single_stream")) {
            settingItems.add(new SettingItem(getResources().getString(R.string.add_data), R.drawable.ic_activity));
        }
        settingItems.add(new SettingItem(getResources().getString(R.string.reload_genre), R.drawable.ic_restore));
        settingItems.add(new SettingItem(getResources().getString(R.string.reload_host), R.drawable.ic_history));
        settingItems.add(new SettingItem(getResources().getString(R.string.reset), R.drawable.ic_settings_delete));


        // The adapter and the callback share the same list instance, so the entry the callback
        // receives matches the one that was drawn.
        SettingAdapter settingAdapter = new SettingAdapter(this, settingItems,
                new ActionCallback(20, this, settingItems));
        settingsList.setAdapter(settingAdapter);

        // On TV boxes the grid takes focus so the d-pad can move through it at once.
        if (Boolean.TRUE.equals(isTvBox)) {
            settingsList.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: Back finishes, Home opens home, and other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The flag is cleared before recreate(). Otherwise the recreated instance would see it
        // again in its own onResume and recreate in a loop.
        if(Boolean.TRUE.equals(AppConfig.recreateNeeded)) {
            AppConfig.recreateNeeded = false;
            AppConfig.recreated = true;
            recreate();
        }
        super.onResume();
    }
}
