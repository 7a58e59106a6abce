/*
 * Edits general options: autoplay EPG, category order, splash audio, an EPG URL, and movie and
 * live limits. Most values come from AppPrefs preferences, but category order comes from IptvStore
 * and the URL from getSavedUrl. On save, GeneralSettingsSaveListener receives the URL field and
 * the three checkboxes. The two limits live in public int fields that are edited through the
 * GeneralClickListener rows.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.utils.DeviceUtils;

import app.iptv.IptvStore;
import listeners.GeneralClickListener;
import app.welmetro.listeners.GeneralSettingsSaveListener;
import app.welmetro.listeners.WindowInsetsPaddingListener;

import lantevik.welmetro.R;

import app.lifecycle.WindowUtils;

import app.util.AppUtils;

public class SettingGeneralActivity extends BaseActivity {

    public static final int defaultIndex = 0;
    public AppPrefs prefs;
    public TextView movieLimitText, liveLimitText;
    public int movieLimit = 0, liveLimit = 0;
    public IptvStore epgSettings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_general;
    }

    /**
     * Copies both int limits into their labels. It must run again after either field changes, or
     * the screen shows stale numbers.
     */
    public void updateLimitLabels() {
        movieLimitText.setText(String.valueOf(movieLimit));
        liveLimitText.setText(String.valueOf(liveLimit));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_layout), new WindowInsetsPaddingListener(29));
        WindowUtils.applySecureFlag(this);
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        findViewById(R.id.main_layout).setBackgroundResource(AppUtils.getBackgroundResource(this));
        Boolean isTvBox = DeviceUtils.isTvBox(this);
        findViewById(R.id.btn_back).setOnClickListener(new GeneralClickListener(this,0));
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.btn_back).setVisibility(View.GONE);
        }
        prefs = new AppPrefs(this, 18);
        epgSettings = new IptvStore(this, 6);

        movieLimitText = findViewById(R.id.tv_movie_limit);
        liveLimitText = findViewById(R.id.tv_live_limit);

        CheckBox autoplayEnabled = findViewById(R.id.cb_auto_epg);
        // Autoplay EPG defaults to off, and splash audio below defaults to on.
        autoplayEnabled.setChecked(((SharedPreferences) prefs.preferences).getBoolean("is_autoplay_epg", false));
        CheckBox isCategoriesOrderEnabled = findViewById(R.id.cb_epg_cat);
        isCategoriesOrderEnabled.setChecked(epgSettings.isCategoriesOrderEnabled());
        CheckBox splashAudioEnabled = findViewById(R.id.cb_splash_audio);
        splashAudioEnabled.setChecked(((SharedPreferences) prefs.preferences).getBoolean("splash_audio", true));

        EditText epgUrl = findViewById(R.id.et_epg_url);
        epgUrl.setText(prefs.getSavedUrl());

        // Both limits default to 20 when unset, so a fresh install shows "20" on each row.
        movieLimit = ((SharedPreferences) prefs.preferences).getInt("movie_limit", 20);
        liveLimit = ((SharedPreferences) prefs.preferences).getInt("live_limit", 20);


        updateLimitLabels();
        // "playlist" hides both limit rows and autoplay. "single_stream" also hides category
        // order. Hidden checkboxes keep the values loaded above, and the save listener still
        // receives them.
        if (prefs.getStreamType().equals("playlist")) {
            findViewById(R.id.ll_movie_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_live_limit).setVisibility(View.GONE);
            autoplayEnabled.setVisibility(View.GONE);
        } else if (prefs.getStreamType().equals("single_stream")) {
            findViewById(R.id.ll_movie_limit).setVisibility(View.GONE);
            findViewById(R.id.ll_live_limit).setVisibility(View.GONE);
            autoplayEnabled.setVisibility(View.GONE);
            isCategoriesOrderEnabled.setVisibility(View.GONE);
        }

        // These listeners are attached even when the rows are hidden; a view set to GONE receives
        // no clicks.
        findViewById(R.id.ll_movie_limit).setOnClickListener(new GeneralClickListener(this,1));
        findViewById(R.id.ll_live_limit).setOnClickListener(new GeneralClickListener(this,2));

        findViewById(R.id.btn_save).setOnClickListener(new GeneralSettingsSaveListener(this,
                epgUrl, autoplayEnabled, isCategoriesOrderEnabled, splashAudioEnabled));

        // On TV boxes focus starts on the autoplay checkbox for d-pad navigation.
        if (Boolean.TRUE.equals(isTvBox)) {
            findViewById(R.id.cb_auto_epg).requestFocus();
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


}
