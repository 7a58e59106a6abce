/*
 * Lets the user choose which content kinds update automatically and set an hours value. The live,
 * movies and series checkboxes load from stored booleans that default to true, and the hours value
 * loads from the add_data integer, which defaults to 5. The save button hands all three checkboxes
 * to a SearchClickListener, and the hours row uses an AutomationClickListener. hours and hoursText
 * are public, so they stay reachable from the listener objects that receive the activity.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import app.ui.SearchClickListener;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import listeners.AutomationClickListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SettingAutomationActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public AppPrefs prefs;
    /**
     * Holds the stored hours value; it is only read into the label here.
     */
    public int hours = 0;
    public TextView hoursText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_automation;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(26));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        Boolean isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.btn_back).setOnClickListener(new AutomationClickListener(this, 0));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        prefs = new AppPrefs(this, 18);

        hoursText = findViewById(R.id.tv_hours);

        CheckBox autoLive = findViewById(R.id.cb_live);
        // Each checkbox defaults to checked when its key has never been stored.
        autoLive.setChecked(((SharedPreferences) prefs.preferences).getBoolean("auto_update_live", true));
        CheckBox autoMovies = findViewById(R.id.cb_movies);
        autoMovies.setChecked(((SharedPreferences) prefs.preferences).getBoolean("auto_update_movies", true));
        CheckBox autoSeries = findViewById(R.id.cb_series);
        autoSeries.setChecked(((SharedPreferences) prefs.preferences).getBoolean("auto_update_series", true));

        // The hours value is kept under the "add_data" key. With nothing stored it is 5, so the
        // label reads "5 Hours".
        hours = ((SharedPreferences) prefs.preferences).getInt("add_data", 5);

        findViewById(R.id.ll_hours).setOnClickListener(new AutomationClickListener(this, 1));
        findViewById(R.id.btn_save).setOnClickListener(new SearchClickListener(this, autoLive, autoMovies, autoSeries, 1));

        // The suffix is a literal " Hours", not a string resource.
        hoursText.setText(hours + " Hours");

        // On TV boxes the live checkbox takes focus first so d-pad navigation starts at the top.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.cb_live).requestFocus();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled: Back finishes, Home opens home, and anything else goes to
        // the superclass.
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
