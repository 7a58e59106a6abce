/*
 * Landscape settings screen for choosing between two player decoding options backed by the
 * "hardware_decoding" preference. onCreate reads the stored flag, which defaults to true, into the
 * public hardwareDecoding field. It checks rb_1 when the flag is true and rb_2 when it is false.
 * It then attaches listeners that receive this activity to both radio buttons, and gives the save
 * button a handler that holds the same AppPrefs instance.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.lifecycle.WindowUtils;
import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.SettingPlayerClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

public class SettingPlayerActivity extends BaseActivity {

    /**
     * Starts true, matching the preference default, and is overwritten from prefs in onCreate. It
     * is public so listeners holding this activity can reach it.
     */
    public boolean hardwareDecoding = true;

    public static final int defaultIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_player;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(1));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.header_btn_back).setOnClickListener(new SettingPlayerClickListener(this, 0));
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.header_btn_back).setVisibility(View.GONE);
        }

        AppPrefs prefs = new AppPrefs(this, 18);

        RadioGroup setting_player_type_radio_group = findViewById(R.id.rg_group);
        // Missing key reads as true, so an unset preference selects rb_1.
        hardwareDecoding = ((SharedPreferences) prefs.preferences).getBoolean("hardware_decoding", true);
        if(hardwareDecoding){
            setting_player_type_radio_group.check(R.id.rb_1);
        } else {
            setting_player_type_radio_group.check(R.id.rb_2);
        }
        // Both radio buttons share the listener class and are told apart only by the index 1 or 2.
        findViewById(R.id.rb_1).setOnClickListener(new SettingPlayerClickListener(this, 1));
        findViewById(R.id.rb_2).setOnClickListener(new SettingPlayerClickListener(this, 2));

        // The save handler gets the same AppPrefs instance that supplied the initial value above.
        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(3, this, prefs));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Only key-down (action 0) HOME and BACK are consumed here. BACK just finishes the screen;
        // nothing in this method saves the selection.
        if (keyEvent.getAction() == 0) {
            if (i == KeyEvent.KEYCODE_HOME) {
                AppUtils.openHome(this);
                return true;
            } else if (i == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
        }
        return super.onKeyDown(i, keyEvent);
    }
}
