/*
 * Landscape settings screen for picking a 12- or 24-hour clock format stored through AppPrefs.
 * onCreate copies prefs.is24Hour() into the public is24Hour field and checks the matching radio
 * button. It attaches listeners that receive this activity to both buttons, and gives the save
 * handler the AppPrefs instance. HOME and BACK key presses are handled the same way as the other
 * settings screens.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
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
import app.welmetro.listeners.SettingTimeFormatClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

public class SettingTimeFormatActivity extends BaseActivity {

    /**
     * Defaults to true and is replaced in onCreate by the stored value. It is public so listeners
     * holding this activity can reach it.
     */
    public boolean is24Hour = true;

    public static final int defaultIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_time_format;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(2));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        findViewById(R.id.header_btn_back).setOnClickListener(new SettingTimeFormatClickListener(this, 0));
        if(DeviceUtils.isTvBox(this)){
            findViewById(R.id.header_btn_back).setVisibility(View.GONE);
        }

        AppPrefs prefs = new AppPrefs(this, 18);

        RadioGroup setting_time_format_radio_group = findViewById(R.id.rg_group);
        // AppPrefs computes this value; this screen only mirrors it into the field and the radio
        // group.
        is24Hour = prefs.is24Hour();
        // The mapping is reversed from the player screen: true checks rb_2 and false checks rb_1,
        // so 24-hour is the second option.
        if(is24Hour){
            setting_time_format_radio_group.check(R.id.rb_2);
        } else {
            setting_time_format_radio_group.check(R.id.rb_1);
        }
        // Indices 1 and 2 follow the button ids, not the format, so index 2 corresponds to the
        // 24-hour choice.
        findViewById(R.id.rb_1).setOnClickListener(new SettingTimeFormatClickListener(this, 1));
        findViewById(R.id.rb_2).setOnClickListener(new SettingTimeFormatClickListener(this, 2));

        // The save handler receives the AppPrefs instance used for the initial read.
        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(4, this, prefs));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key-down (action 0) HOME opens home and BACK finishes; everything else goes to the
        // superclass.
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
