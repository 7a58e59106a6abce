/*
 * Landscape settings screen that shows a multi-screen on/off switch and an icon for the stored
 * screen layout, both read from AppPrefs. onCreate configures the window, hides the header back
 * button on TV boxes, and loads the switch from "is_screen". It then wires the rearrange and save
 * buttons to listener objects that receive this activity. updateScreenIcon reads "screen_data"
 * into the icon. It is public, so code holding this activity can refresh the icon, but it depends
 * on prefs and screen_icon being assigned in onCreate first.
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
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.lifecycle.WindowUtils;
import app.welmetro.listeners.ClickHandler;
import app.welmetro.listeners.DispatchCallback;
import app.welmetro.listeners.SettingMultiScreenClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

public class SettingMultiScreenActivity extends BaseActivity {

    /**
     * Assigned in onCreate before updateScreenIcon first runs; updateScreenIcon writes into it.
     */
    public ImageView screen_icon;
    public AppPrefs prefs;
    public static final int defaultIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_screen;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Landscape is forced before any view work, which is why the lint warning about locked
        // orientation is suppressed on this method.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(0));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Read once and reused for both the back-button hiding and the initial focus choice below.
        Boolean isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.header_btn_back).setOnClickListener(new SettingMultiScreenClickListener(this, 0));
        if(Boolean.TRUE.equals(isTvBox)){
            findViewById(R.id.header_btn_back).setVisibility(View.GONE);
        }

        prefs = new AppPrefs(this, 18);
        screen_icon = findViewById(R.id.iv_1);

        CheckBox setting_multi_screen_switch = findViewById(R.id.setting_multi_screen_switch);
        // A missing "is_screen" key shows the switch as checked; only a stored false leaves it
        // unchecked.
        setting_multi_screen_switch.setChecked(((SharedPreferences) prefs.preferences).getBoolean("is_screen", true));

        findViewById(R.id.btn_rearrange).setOnClickListener(new SettingMultiScreenClickListener(this, 1));
        // The save handler gets the checkbox instance itself rather than a snapshot of its checked
        // state.
        findViewById(R.id.btn_save).setOnClickListener(new ClickHandler(2, this, setting_multi_screen_switch));

        // Must come after prefs and screen_icon are assigned above, or updateScreenIcon would
        // dereference null fields.
        updateScreenIcon();
        // The back button is hidden on TV boxes, so focus is put on the switch to give D-pad
        // navigation a starting point.
        if (Boolean.TRUE.equals(isTvBox)){
            setting_multi_screen_switch.requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Action 0 is KeyEvent.ACTION_DOWN, so HOME and BACK are consumed on the press; key-ups
        // and other keys fall through to the superclass.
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

    public final void updateScreenIcon() {
        // A missing "screen_data" key defaults to 5, so a fresh install shows ic_screen_5. Values
        // outside 1..5 leave whatever image the view already has.
        int screen = ((SharedPreferences) prefs.preferences).getInt("screen_data", 5);
        if (screen == 1) {
            screen_icon.setImageResource(R.drawable.ic_screen_1);
        } else if (screen == 2) {
            screen_icon.setImageResource(R.drawable.ic_screen_2);
        } else if (screen == 3) {
            screen_icon.setImageResource(R.drawable.ic_screen_3);
        } else if (screen == 4) {
            screen_icon.setImageResource(R.drawable.ic_screen_4);
        } else if (screen == 5) {
            screen_icon.setImageResource(R.drawable.ic_screen_5);
        }
    }
}
