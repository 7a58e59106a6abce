package app.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.media3.common.Player;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.PlaybackControl;

/**
 * Stands in for Media3's PlayerControlView as the settings code in app.ui uses it (the screens
 * show the real PlayerView): the settings popup with its list, the settings adapter, the lists
 * behind its rows (0 speed, 1 audio tracks) and the player.
 */
public class PickerDialog extends FrameLayout {

    public final RecyclerView settingsView;
    public final PopupWindow popupWindow;
    public final RecyclerView.Adapter[] subSettings = new RecyclerView.Adapter[2];
    public PlaybackControl player;
    public MultiTypeAdapter settingsAdapter;

    public PickerDialog(Context context) {
        super(context);
        settingsView = new RecyclerView(context);
        settingsView.setLayoutManager(new LinearLayoutManager(context));
        popupWindow = new PopupWindow(settingsView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    /** Sets the playback speed when the player is a Media3 Player. */
    public static void setPlaybackSpeed(PickerDialog dialog, float speed) {
        if (dialog.player instanceof Player) {
            ((Player) dialog.player).setPlaybackSpeed(speed);
        }
    }

    /** Shows the list behind settings row position in the popup, as a row click does. */
    public void onSettingViewClicked(int position) {
        if (position >= 0 && position < subSettings.length && subSettings[position] != null) {
            settingsView.setAdapter(subSettings[position]);
            popupWindow.update();
        }
    }
}
