/*
 * Landscape settings screen for interface options stored in AppPrefs: live and movie visibility,
 * card title, the "ui_cast" and "ui_download" indicators, subtitle and VR player options,
 * snowfall, font size and theme page. onCreate loads each checkbox, then hides the ones that do
 * not apply to the playlist type, download setting or current theme. It hands all nine checkboxes
 * to one save listener. Four tabs highlight the stored theme page. applyTheme writes a new mode
 * and page, then recreates the activity, so onCreate runs again and redraws the tabs from the new
 * page.
 */
package lantevik.welmetro.activity;

import app.prefs.AppPrefs;

import androidx.core.view.ViewCompat;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.p_2;
import androidx.nemosofts.BaseActivity;
import androidx.nemosofts.theme.ColorUtils;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.nemosofts.utils.DeviceUtils;

import app.lifecycle.WindowUtils;
import app.welmetro.listeners.DispatchCallback;
import listeners.SettingUiClickListener;
import app.welmetro.listeners.SettingsSaveClickListener;
import lantevik.welmetro.R;
import app.util.AppUtils;

import app.config.AppConfig;

public class SettingUIActivity extends BaseActivity {

    /**
     * Kept as a field so listeners holding this activity can use the same preferences object after
     * onCreate.
     */
    public AppPrefs prefs;
    /**
     * Font size shown in value_text; loaded from prefs.getFontSize() in onCreate. It is public so
     * listeners holding this activity can reach it.
     */
    public int lastValue = 0;
    /**
     * Created in onCreate before any tab or theme call. Both getThemePage below and applyTheme
     * rely on it.
     */
    public ThemeEngine themeEngine;

    /**
     * Tab views are kept as fields so code outside onCreate can restyle them; value_text shows
     * lastValue.
     */
    public TextView tab_first, tab_third, tab_second, tab_fourth, value_text;

    public static final int defaultIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_ui;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        p_2.a(this);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.bg_container), new DispatchCallback(3));
        WindowUtils.setupWindow(this);
        WindowUtils.applyRtlLayout(this);
        WindowUtils.applySecureFlag(this);

        findViewById(R.id.bg_container).setBackgroundResource(AppUtils.getBackgroundResource(this));

        // Evaluated once; only the back-button visibility uses it in this method.
        Boolean isTvBox = DeviceUtils.isTvBox(this);
        themeEngine = new ThemeEngine(this);

        findViewById(R.id.header_btn_back).setOnClickListener(new SettingUiClickListener(this, 0));
        if(Boolean.TRUE.equals(isTvBox)){
            findViewById(R.id.header_btn_back).setVisibility(View.GONE);
        }

        prefs = new AppPrefs(this, 18);

        CheckBox isLive = findViewById(R.id.cb_live);
        CheckBox isMovie = findViewById(R.id.cb_movie);
        // Live and movie visibility come from AppPrefs accessors rather than direct key reads like
        // the checkboxes below.
        isLive.setChecked(prefs.isLiveVisible());
        isMovie.setChecked(prefs.isMovieVisible());

        CheckBox cardTitle = findViewById(R.id.cb_card_title);
        cardTitle.setChecked(((SharedPreferences) prefs.preferences).getBoolean("ui_card_title", true));


        CheckBox castShimmer = findViewById(R.id.cb_shimmer);
        castShimmer.setChecked(((SharedPreferences) prefs.preferences).getBoolean("ui_cast", true));

        CheckBox downloadShimmer = findViewById(R.id.cb_download);
        downloadShimmer.setChecked(((SharedPreferences) prefs.preferences).getBoolean("ui_download", true));
        // Hidden when downloads are disabled. The playlist-type checks below may also hide it, and
        // nothing in this method makes it visible again.
        if (!prefs.isDownloadEnabled()){
            downloadShimmer.setVisibility(View.GONE);
        }

        // Theme id, defaulting to 0. It decides both the snowfall checkbox visibility and which
        // view gets initial focus.
        int is_theme = ((SharedPreferences) prefs.preferences).getInt("is_theme", 0);

        CheckBox snowFallSwitch = findViewById(R.id.cb_snow_fall);
        snowFallSwitch.setChecked(((SharedPreferences) prefs.preferences).getBoolean("switch_snow_fall", true));
        // The snowfall checked state is loaded for every theme, but the checkbox only shows for
        // theme 6.
        if (is_theme == 6){
            snowFallSwitch.setVisibility(View.VISIBLE);
        } else {
            snowFallSwitch.setVisibility(View.GONE);
        }

        CheckBox subtitle = findViewById(R.id.cb_subtitle);
        subtitle.setChecked(((SharedPreferences) prefs.preferences).getBoolean("ui_player_subtitle",true));

        CheckBox vr = findViewById(R.id.cb_vr);
        vr.setChecked(((SharedPreferences) prefs.preferences).getBoolean("ui_player_vr",true));


        value_text = findViewById(R.id.value_text);

        // The size is cached in lastValue so the on-screen number and the field start equal; for
        // example, a stored 14 shows "14".
        lastValue = prefs.getFontSize();
        value_text.setText(String.valueOf(lastValue));

        // Index 1 of SettingUiClickListener is bound to increase_font; indices 2 to 5 are used by
        // the tabs below.
        findViewById(R.id.increase_font).setOnClickListener(new SettingUiClickListener(this, 1));
        // All nine checkboxes are passed, including ones hidden later, so the save listener gets
        // every control whatever its visibility.
        findViewById(R.id.btn_save).setOnClickListener(new SettingsSaveClickListener(this, cardTitle, downloadShimmer, castShimmer, isLive, isMovie, subtitle, vr, snowFallSwitch));

        // For "playlist", the movie, cast, download and font-size controls are hidden.
        // getPlaylistType() is dereferenced directly, so a null return would throw here.
        if (prefs.getPlaylistType().equals("playlist")){
            isMovie.setVisibility(View.GONE);
            castShimmer.setVisibility(View.GONE);
            downloadShimmer.setVisibility(View.GONE);
            findViewById(R.id.increase_font).setVisibility(View.GONE);
        } else if (prefs.getPlaylistType().equals("single_stream")){
            isMovie.setVisibility(View.GONE);
            castShimmer.setVisibility(View.GONE);
            downloadShimmer.setVisibility(View.GONE);
            cardTitle.setVisibility(View.GONE);
            findViewById(R.id.increase_font).setVisibility(View.GONE);
        }

        // Themes 1, 4, 5, 6 and 7 show text_1 and give it focus. Every other theme, including the
        // default 0, hides it and focuses the card-title checkbox.
        if (is_theme == 1 || is_theme == 4 || is_theme == 5 || is_theme == 6 || is_theme == 7) {
            findViewById(R.id.text_1).setVisibility(View.VISIBLE);
            findViewById(R.id.text_1).requestFocus();
        } else {
            findViewById(R.id.text_1).setVisibility(View.GONE);
            findViewById(R.id.cb_card_title).requestFocus();
        }

        tab_first = findViewById(R.id.tab_first);
        tab_third = findViewById(R.id.tab_third);
        tab_second = findViewById(R.id.tab_second);
        tab_fourth = findViewById(R.id.tab_fourth);

        // Listener indices don't follow tab order: first is 2, third is 3, fourth is 4 and second
        // is 5.
        tab_first.setOnClickListener(new SettingUiClickListener(this, 2));
        tab_third.setOnClickListener(new SettingUiClickListener(this, 3));
        tab_fourth.setOnClickListener(new SettingUiClickListener(this, 4));
        tab_second.setOnClickListener(new SettingUiClickListener(this, 5));

        // Page 0 highlights the first tab, 1 the second, 2 the third and 3 the fourth. Any other
        // page value skips all branches and leaves the layout's default styling.
        int isThemePage = themeEngine.getThemePage();
        // Each branch gives exactly one tab setting_tab_bg_s with white text and the other three
        // the plain background with title color. For example, page 1 highlights tab_second.
        if (isThemePage == 0) {
            tab_first.setBackgroundResource(R.drawable.setting_tab_bg_s);
            tab_third.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_fourth.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_second.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_first.setTextColor(ColorUtils.colorWhite(this));
            tab_third.setTextColor(ColorUtils.colorTitle(this));
            tab_fourth.setTextColor(ColorUtils.colorTitle(this));
            tab_second.setTextColor(ColorUtils.colorTitle(this));
        }  else if (isThemePage == 1) {
            tab_first.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_third.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_fourth.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_second.setBackgroundResource(R.drawable.setting_tab_bg_s);
            tab_first.setTextColor(ColorUtils.colorTitle(this));
            tab_third.setTextColor(ColorUtils.colorTitle(this));
            tab_fourth.setTextColor(ColorUtils.colorTitle(this));
            tab_second.setTextColor(ColorUtils.colorWhite(this));
        } else if (isThemePage == 2) {
            tab_first.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_third.setBackgroundResource(R.drawable.setting_tab_bg_s);
            tab_fourth.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_second.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_first.setTextColor(ColorUtils.colorTitle(this));
            tab_third.setTextColor(ColorUtils.colorWhite(this));
            tab_fourth.setTextColor(ColorUtils.colorTitle(this));
            tab_second.setTextColor(ColorUtils.colorTitle(this));
        } else if (isThemePage == 3) {
            tab_first.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_third.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_fourth.setBackgroundResource(R.drawable.setting_tab_bg_s);
            tab_second.setBackgroundResource(R.drawable.setting_tab_bg);
            tab_first.setTextColor(ColorUtils.colorTitle(this));
            tab_third.setTextColor(ColorUtils.colorTitle(this));
            tab_fourth.setTextColor(ColorUtils.colorWhite(this));
            tab_second.setTextColor(ColorUtils.colorTitle(this));
        }
    }

    /**
     * The engine is updated before recreate(), so the rebuilt activity reads the new mode and page
     * in onCreate.
     */
    public final void applyTheme(Boolean isThemeDark, int isThemePage){
        themeEngine.setThemeMode(isThemeDark);
        themeEngine.setThemePage(isThemePage);
        // Static flag, so the change stays visible outside this activity instance after it is
        // recreated.
        AppConfig.themeChanged = true;
        // Destroys and rebuilds this activity. Unsaved checkbox changes on screen are not carried
        // across by this method.
        recreate();
    }
}
