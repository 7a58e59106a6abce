/*
 * Click listener whose type field selects one of four form actions. Type 0 applies a chosen media
 * track to the player and closes a PickerDialog. Type 1 saves the automation checkboxes and
 * interval to preferences, then posts a delayed follow-up. Type 2 checks an entered adult password
 * and, on success, runs an update and closes the dialog. Any other type validates and stores a new
 * adult password. The four Object fields are filled by position in the constructor and cast per
 * type in onClick, so callers must pass arguments in the order their branch expects.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import app.media.MediaTrackGroup;
import app.media.PlaybackControl;
import app.media.TrackOverride;
import app.media.TrackParametersBuilder;

import com.google.common.collect.ImmutableList;

import app.prefs.AppPrefs;

import app.dialog.AppDialogs;
import app.dialog.ItemUpdater;
import app.tasks.SwitchRunnable;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingAutomationActivity;

import app.iptv.IptvStore;

public final class SearchClickListener implements View.OnClickListener {
    public final Object dataHolder;
    public final Object context;
    public final Object inputText;
    public final Object target;

    public final int type;

    /**
     * Password-check form: the trailing int is ignored and type is fixed at 2, with the field,
     * context, preferences and updater stored in the slots that branch reads.
     */
    public SearchClickListener(EditText editText, Context context, AppPrefs appPrefs, ItemUpdater itemUpdater, int i) {
        this.type = 2;
        this.inputText = editText;
        this.context = context;
        this.dataHolder = appPrefs;
        this.target = itemUpdater;
    }

    /**
     * Generic form: arguments go into inputText, context, dataHolder and target in that order.
     * Type 0, for example, expects the BackKeyListener, the player, the track group and a
     * TrackRef.
     */
    public SearchClickListener(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.type = i;
        this.inputText = obj;
        this.context = obj2;
        this.dataHolder = obj3;
        this.target = obj4;
    }

    @Override
    public final void onClick(View view) {
        ImmutableList list;
        MediaTrackGroup trackGroup;
        Object dataHolder = this.dataHolder;
        Object context = this.context;
        Object inputText = this.inputText;
        Object target = this.target;
        switch (this.type) {
            case 0:
                BackKeyListener playerActionsListener = (BackKeyListener) inputText;
                playerActionsListener.getClass();
                PlaybackControl player = (PlaybackControl) context;
                // Nothing happens unless the player reports command 29.
                if (player.hasCommand(29)) {
                    // Derives new parameters from the current ones. It adds an override that pins
                    // the single track at mediaTrack.index in the group and re-enables that
                    // group's track type, then applies them in one set call.
                    TrackParametersBuilder builder = player.getTrackParameters().buildUpon();
                    TrackRef mediaTrack = (TrackRef) target;
                    list = ImmutableList.of(mediaTrack.index);
                    trackGroup = (MediaTrackGroup) dataHolder;
                    player.setTrackParameters(builder.addOverride(new TrackOverride(trackGroup, list)).setTypeDisabled(mediaTrack.item.group.type, false).build());
                    String label = mediaTrack.label;
                    // For listener kind 0, the label becomes the subtitle of options row 1 in the
                    // settings adapter, whose secondary array holds the row subtitles; other kinds
                    // only close the popup.
                    switch (playerActionsListener.kind) {
                        case 0:
                            ((String[]) playerActionsListener.parent.settingsAdapter.secondary)[1] = label;
                            break;
                        default:
                            break;
                    }
                    PickerDialog pickerDialog = playerActionsListener.dialog;
                    pickerDialog.popupWindow.dismiss();
                    return;
                }
                return;
            case 1:
                int defaultIndex = SettingAutomationActivity.defaultIndex;
                SettingAutomationActivity settingAutomation = (SettingAutomationActivity) inputText;
                // The progress layout is hidden and the main layout shown before saving.
                settingAutomation.findViewById(R.id.lyt_progress).setVisibility(View.GONE);
                settingAutomation.findViewById(R.id.lyt_main).setVisibility(View.VISIBLE);
                // Each setting is written and applied through its own editor call: the three
                // checkboxes as booleans and the hours value as the add_data int.
                boolean isChecked = ((CheckBox) context).isChecked();
                AppPrefs appPrefs = settingAutomation.prefs;
                SharedPreferences.Editor editor = (SharedPreferences.Editor) appPrefs.editor;
                editor.putBoolean("auto_update_live", isChecked);
                editor.apply();
                boolean isChecked2 = ((CheckBox) dataHolder).isChecked();
                AppPrefs appPrefs2 = settingAutomation.prefs;
                SharedPreferences.Editor editor2 = (SharedPreferences.Editor) appPrefs2.editor;
                editor2.putBoolean("auto_update_movies", isChecked2);
                editor2.apply();
                boolean isChecked3 = ((CheckBox) target).isChecked();
                AppPrefs appPrefs3 = settingAutomation.prefs;
                SharedPreferences.Editor editor3 = (SharedPreferences.Editor) appPrefs3.editor;
                editor3.putBoolean("auto_update_series", isChecked3);
                editor3.apply();
                AppPrefs addDataPrefs = settingAutomation.prefs;
                int addData = settingAutomation.hours;
                SharedPreferences.Editor editor4 = (SharedPreferences.Editor) addDataPrefs.editor;
                editor4.putInt("add_data", addData);
                editor4.apply();
                // After 500 ms on the main thread, a SwitchRunnable with code 17 runs for the
                // activity.
                Looper mainLooper = Looper.getMainLooper();
                new Handler(mainLooper).postDelayed(new SwitchRunnable(settingAutomation, 17), 500L);
                return;
            case 2:
                EditText editText = (EditText) inputText;
                // An entry that is empty or only whitespace is rejected before any comparison.
                boolean isEmpty = editText.getText().toString().trim().isEmpty();
                Context activityContext = (Context) context;
                if (isEmpty) {
                    editText.setError(activityContext.getString(R.string.error_field_required_custom));
                    editText.requestFocus();
                    return;
                } else if (!((AppPrefs) dataHolder).getAdultPassword().equals(editText.getText().toString())) {
                    editText.setError(activityContext.getString(R.string.err_adult_password));
                    editText.requestFocus();
                    return;
                } else {
                    ((ItemUpdater) target).update();
                    AppDialogs.dismissDialog();
                    return;
                }
            default:
                // Change-password branch: inputText holds the AppPrefs that shows errors and owns
                // the dialog, and its linked AppPrefs holds the stored password and editor.
                AppPrefs appPrefs4 = (AppPrefs) inputText;
                appPrefs4.getClass();
                EditText editText2 = (EditText) context;
                AppPrefs linkedPrefs = (AppPrefs) appPrefs4.linked;
                // The current-password field is checked only while it is visible, so a hidden
                // field lets a password be set without it.
                if (editText2.getVisibility() == View.VISIBLE) {
                    String trim = editText2.getText().toString().trim();
                    if (trim.isEmpty()) {
                        appPrefs4.showError(editText2, R.string.error_field_required_custom);
                        return;
                    } else if (trim.endsWith(" ")) {
                        appPrefs4.showError(editText2, R.string.err_password_space);
                        return;
                    } else if (!linkedPrefs.getAdultPassword().equals(trim)) {
                        appPrefs4.showError(editText2, R.string.err_current_password);
                        return;
                    }
                }
                EditText editText3 = (EditText) dataHolder;
                String trim2 = editText3.getText().toString().trim();
                EditText editText4 = (EditText) target;
                String trim3 = editText4.getText().toString().trim();
                // The new and confirmation fields are checked in order (blank, trailing space,
                // then equality), and the first failure stops with an error on that field.
                if (trim2.isEmpty()) {
                    appPrefs4.showError(editText3, R.string.error_field_required_custom);
                    return;
                } else if (trim2.endsWith(" ")) {
                    appPrefs4.showError(editText3, R.string.err_password_space);
                    return;
                } else if (trim3.isEmpty()) {
                    appPrefs4.showError(editText4, R.string.error_field_required_custom);
                    return;
                } else if (trim3.endsWith(" ")) {
                    appPrefs4.showError(editText4, R.string.err_password_space);
                    return;
                } else if (!trim3.equals(trim2)) {
                    appPrefs4.showError(editText4, R.string.err_password_mismatch);
                    return;
                } else {
                    // The saved value is the untrimmed field text, encrypted by the IptvStore
                    // linked from the prefs and stored under adult_password.
                    String password = editText3.getText().toString();
                    String encrypt = ((IptvStore) linkedPrefs.linked).encrypt(password);
                    SharedPreferences.Editor edit = ((SharedPreferences.Editor) linkedPrefs.editor);
                    edit.putString("adult_password", encrypt);
                    edit.apply();
                    // The dialog is dismissed only if it exists and is still showing.
                    Dialog dialog = (Dialog) appPrefs4.dialog;
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        return;
                    }
                    return;
                }
        }
    }
}
