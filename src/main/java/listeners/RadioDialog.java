/*
 * Shows the now-playing dialog over RadioActivity, taking the station from the shared
 * AppConfig.radioList at AppConfig.radioIndex. Its buttons act on the activity's player and do
 * nothing to it when the player is null. Previous and next change the shared index, close this
 * dialog and leave playback to activity.startPlayback.
 */
package listeners;

import android.app.Dialog;
import android.widget.TextView;

import app.config.AppConfig;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.RadioActivity;

import model.LiveStreamItem;

/**
 * The radio's now-playing dialog: the station's name, play/pause, the previous and next
 * stations, and stop (which closes it).
 */
public final class RadioDialog extends Dialog {
    public final RadioActivity activity;

    public RadioDialog(RadioActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_radio);
        ((TextView) findViewById(R.id.tv_radio_name)).setText(((LiveStreamItem) AppConfig.radioList.get(AppConfig.radioIndex)).name);
        findViewById(R.id.btn_radio_play).setOnClickListener(v -> {
            if (activity.player != null) {
                // Toggling playWhenReady pauses or resumes without stopping the stream.
                activity.player.setPlayWhenReady(!activity.player.getPlayWhenReady());
            }
        });
        findViewById(R.id.btn_radio_previous).setOnClickListener(v -> move(-1));
        findViewById(R.id.btn_radio_next).setOnClickListener(v -> move(1));
        findViewById(R.id.btn_radio_stop).setOnClickListener(v -> {
            if (activity.player != null) {
                activity.player.stop();
            }
            // Stop closes the dialog even when there is no player.
            dismiss();
        });
    }

    /** Plays the station before or after this one, going round the list. */
    private void move(int step) {
        int size = AppConfig.radioList.size();
        // Adding size keeps the result non-negative: with 5 stations, index 0 and step -1 give 4,
        // and index 4 with step 1 gives 0.
        AppConfig.radioIndex = (AppConfig.radioIndex + step + size) % size;
        dismiss();
        activity.startPlayback();
    }
}
