/*
 * Saves the settings screen when its save view is clicked. It hides the reset_data view and shows
 * the pb view, then writes the eight checkbox states and the activity's lastValue into preferences
 * through several editors, applying each in turn. It finally sets AppConfig.themeChanged and posts
 * a SwitchRunnable on the activity after 500 ms. The checkboxes are captured at construction, so
 * the values saved are their states at click time.
 */
package app.welmetro.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingUIActivity;

import app.tasks.SwitchRunnable;

import app.config.AppConfig;

public final class SettingsSaveClickListener implements View.OnClickListener {

    public final SettingUIActivity activity;
    public final CheckBox cardTitleCheck;
    public final CheckBox downloadCheck;
    public final CheckBox castCheck;
    public final CheckBox shimmerHomeCheck;
    public final CheckBox shimmerDetailsCheck;
    public final CheckBox subtitleCheck;
    public final CheckBox vrCheck;
    public final CheckBox snowFallCheck;

    public SettingsSaveClickListener(SettingUIActivity activity, CheckBox cardTitleCheck, CheckBox downloadCheck, CheckBox castCheck, CheckBox shimmerHomeCheck, CheckBox shimmerDetailsCheck, CheckBox subtitleCheck, CheckBox vrCheck, CheckBox snowFallCheck) {
        this.activity = activity;
        this.cardTitleCheck = cardTitleCheck;
        this.downloadCheck = downloadCheck;
        this.castCheck = castCheck;
        this.shimmerHomeCheck = shimmerHomeCheck;
        this.shimmerDetailsCheck = shimmerDetailsCheck;
        this.subtitleCheck = subtitleCheck;
        this.vrCheck = vrCheck;
        this.snowFallCheck = snowFallCheck;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.reset_data).setVisibility(View.GONE);
        activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
        // Each group re-reads activity.prefs.editor and casts it, so prefs.editor must hold a
        // SharedPreferences.Editor or the cast fails.
        SharedPreferences.Editor uiEditor = (SharedPreferences.Editor) activity.prefs.editor;
        uiEditor.putBoolean("ui_card_title", cardTitleCheck.isChecked());
        uiEditor.putBoolean("ui_download", downloadCheck.isChecked());
        uiEditor.putBoolean("ui_cast", castCheck.isChecked());
        // apply writes asynchronously, so the values may not be on disk yet when the delayed
        // runnable runs.
        uiEditor.apply();
        SharedPreferences.Editor shimmerEditor = (SharedPreferences.Editor) activity.prefs.editor;
        shimmerEditor.putBoolean("shimmer_home", shimmerHomeCheck.isChecked());
        shimmerEditor.putBoolean("shimmer_details", shimmerDetailsCheck.isChecked());
        shimmerEditor.apply();
        SharedPreferences.Editor playerEditor = (SharedPreferences.Editor) activity.prefs.editor;
        playerEditor.putBoolean("ui_player_subtitle", subtitleCheck.isChecked());
        playerEditor.putBoolean("ui_player_vr", vrCheck.isChecked());
        playerEditor.apply();
        SharedPreferences.Editor snowEditor = (SharedPreferences.Editor) activity.prefs.editor;
        snowEditor.putBoolean("switch_snow_fall", snowFallCheck.isChecked());
        snowEditor.apply();
        SharedPreferences.Editor blurEditor = (SharedPreferences.Editor) activity.prefs.editor;
        // The blur radius comes from the activity's lastValue field rather than from a checkbox.
        blurEditor.putInt("blur_radius", activity.lastValue);
        blurEditor.apply();
        // Set before the delayed step, so the raised flag is already visible to any code that runs
        // after this click.
        AppConfig.themeChanged = true;
        // A Handler made without a looper uses the current thread's looper, here the UI thread
        // running onClick, and SwitchRunnable runs there after 500 ms.
        new Handler().postDelayed(new SwitchRunnable(activity, 24), 500);
    }
}
