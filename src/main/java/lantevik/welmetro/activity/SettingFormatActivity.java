/*
 * Shows the live stream format choice as a radio group, preselected from the live_format integer.
 * Each radio button and the back button get a FormatOptionClickListener with their own mode
 * number. The save button gets a ClickHandler built with the AppPrefs instance. The loaded value
 * is kept in the public liveFormat field.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.FormatOptionClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SettingFormatActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public int liveFormat = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_format;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(28));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        findViewById(R.id.btn_back).setOnClickListener(new FormatOptionClickListener(this,0));
        if (DeviceUtils.isTvBox(this)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        AppPrefs prefs = new AppPrefs(this, 18);

        RadioGroup rg = findViewById(R.id.rg_format);
        // With no stored value the format is 0, which selects Auto.
        liveFormat = ((SharedPreferences) prefs.preferences).getInt("live_format", 0);
        // 1 checks TS and 2 checks M3U8; 0 or any other value, for example 5, falls through to
        // Auto.
        if (liveFormat == 1) {
            rg.check(R.id.rb_ts);
        } else if (liveFormat == 2) {
            rg.check(R.id.rb_m3u8);
        } else {
            rg.check(R.id.rb_auto);
        }

        // The click listeners are attached after the initial check, so preselecting a button does
        // not trigger them.
        findViewById(R.id.rb_auto).setOnClickListener(new FormatOptionClickListener(this,1));
        findViewById(R.id.rb_ts).setOnClickListener(new FormatOptionClickListener(this,2));
        findViewById(R.id.rb_m3u8).setOnClickListener(new FormatOptionClickListener(this,3));

        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(1, this,prefs));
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

}
