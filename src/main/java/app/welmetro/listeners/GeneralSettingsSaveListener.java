/*
 * Saves the General Settings screen in one tap. Text and checkbox values go through the shared
 * preferences editor held by AppPrefs, the categories order goes through the activity's
 * epgSettings object, and the limits already set on the activity are written as ints. Afterwards
 * the reset view is hidden, the progress bar is shown and a task is posted half a second later.
 */
package app.welmetro.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.tasks.SwitchRunnable;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingGeneralActivity;
import app.prefs.AppPrefs;

/** Click listener for the General Settings save button.
 *  Saves the agent name, EPG autoplay, categories order, splash audio and the live/movie
 *  limits, then swaps the visible layouts and posts a delayed task. */
public final class GeneralSettingsSaveListener implements View.OnClickListener {

    public final SettingGeneralActivity activity;
    public final EditText agentNameInput;
    public final CheckBox autoplayEpgCheck;
    public final CheckBox categoriesOrderCheck;
    public final CheckBox splashAudioCheck;

    public GeneralSettingsSaveListener(SettingGeneralActivity activity,
                                       EditText agentNameInput,
                                       CheckBox autoplayEpgCheck,
                                       CheckBox categoriesOrderCheck,
                                       CheckBox splashAudioCheck) {
        this.activity = activity;
        this.agentNameInput = agentNameInput;
        this.autoplayEpgCheck = autoplayEpgCheck;
        this.categoriesOrderCheck = categoriesOrderCheck;
        this.splashAudioCheck = splashAudioCheck;
    }

    @Override
    public void onClick(View v) {
        SettingGeneralActivity activity = this.activity;
        AppPrefs prefs = activity.prefs;
        // The same editor is fetched again before each group. apply updates the in-memory
        // preferences at once and writes to disk in the background.
        SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editor;
        editor.putString("agent_name", agentNameInput.getText().toString());
        editor.apply();
        // Accounts with login type "playlist" keep their existing EPG autoplay setting.
        if (!activity.prefs.getLoginType().equals("playlist")) {
            editor = (SharedPreferences.Editor) activity.prefs.editor;
            editor.putBoolean("is_autoplay_epg", autoplayEpgCheck.isChecked());
            editor.apply();
        }
        activity.epgSettings.putBoolean2("is_categories_order", categoriesOrderCheck.isChecked());
        editor = (SharedPreferences.Editor) activity.prefs.editor;
        editor.putBoolean("splash_audio", splashAudioCheck.isChecked());
        editor.apply();
        editor = (SharedPreferences.Editor) activity.prefs.editor;
        editor.putInt("live_limit", activity.liveLimit);
        editor.putInt("movie_limit", activity.movieLimit);
        editor.apply();
        // The progress bar stays visible until the delayed task runs 500 ms later on this thread's
        // looper.
        activity.findViewById(R.id.reset_data).setVisibility(View.GONE);
        activity.findViewById(R.id.pb).setVisibility(View.VISIBLE);
        new Handler().postDelayed(new SwitchRunnable(activity, 19), 500);
    }
}
