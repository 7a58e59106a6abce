/*
 * Extends Media3's PlayerView with a brightness gesture and a short-lived readout that reuses the
 * error-message line. Touches on the left half, once a BrightnessControl is set, change brightness
 * one level per step of vertical travel and show the new level briefly; all other touches go to
 * PlayerView. The controller is wrapped at construction so that i, d and h can show, hide and
 * judge it. volumeUpsInRow is static, so every instance shares one count.
 */
package lantevik.welmetro.utils.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.media3.common.Player;
import androidx.media3.ui.PlayerControlView;
import androidx.media3.ui.PlayerView;

import app.welmetro.handlers.ActionRunnable;

import brightness.BrightnessControl;

import lantevik.welmetro.R;

/**
 * The players' video view: Media3's PlayerView with a short readout for volume and brightness
 * (shown in the error text line), and a vertical swipe on its left half for brightness.
 */
public class CustomPlayerView extends PlayerView {

    /** Counts volume-up presses in a row that did not raise the volume. */
    public static int volumeUpsInRow = 0;

    /** The view's controls, null when it has none. */
    public E1.w_2 B;
    /**
     * Found once at construction; the readout, icon and highlight methods all write to this one
     * view.
     */
    public final TextView errorView;
    /** Clears the readout. */
    public final Runnable hideRunnable = new ActionRunnable(this, 6);
    public BrightnessControl brightnessControl;
    /**
     * -1 means no gesture is under way: ACTION_DOWN sets it and ACTION_UP clears it.
     */
    private float lastY = -1;

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PlayerControlView controller = findViewById(androidx.media3.ui.R.id.exo_controller);
        // With no exo_controller view in the layout, B stays null and i() returns without doing
        // anything.
        B = controller == null ? null : new E1.w_2(controller);
        errorView = findViewById(androidx.media3.ui.R.id.exo_error_message);
    }

    public static int getVolumeUpsInRow() {
        return volumeUpsInRow;
    }

    public static void setVolumeUpsInRow(int count) {
        volumeUpsInRow = count;
    }

    public void setBrightnessControl(BrightnessControl control) {
        brightnessControl = control;
    }

    /** Puts the volume-on or muted icon before the readout. */
    public void setIconVolume(boolean volumeOn) {
        errorView.setCompoundDrawablesWithIntrinsicBounds(volumeOn ? R.drawable.ic_volume_up : R.drawable.ic_volume_off, 0, 0, 0);
    }

    /** Shows the readout in the boost colour while the volume is boosted. */
    public void setHighlight(boolean highlight) {
        errorView.setTextColor(highlight ? Color.YELLOW : Color.WHITE);
    }

    /** Whether the controls should stay until hidden: no player, or it is not playing on. */
    public boolean h() {
        Player player = getPlayer();
        if (player == null) {
            return true;
        }
        int state = player.getPlaybackState();
        // With a player, the controls stay only when controller auto-show is on and playback is
        // idle, ended or paused; a paused player in the ready state therefore gives true.
        return getControllerAutoShow() && (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !player.getPlayWhenReady());
    }

    /** Shows the controls, until hidden or for the usual time. */
    public void i(boolean showIndefinitely) {
        if (B == null || !getUseController()) {
            return;
        }
        // A timeout of 0 keeps the controls up until they are hidden; otherwise the view's own
        // show timeout applies.
        B.view.setShowTimeoutMs(showIndefinitely ? 0 : getControllerShowTimeoutMs());
        B.view.show();
    }

    /** Hides the controls. */
    public void d() {
        hideController();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a BrightnessControl, or when x is past half the width, the touch gets
        // PlayerView's default handling.
        if (brightnessControl == null || event.getX() > getWidth() / 2f) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // One level is 1/(2·MAX_LEVEL) of the height, so a swipe over half the view covers
                // every level; for a 1000 px view a MAX_LEVEL of 10 would give 50 px per level.
                float step = getHeight() / (float) (2 * BrightnessControl.MAX_LEVEL);
                // lastY >= 0 requires a down on the left half first, so a move that began
                // elsewhere changes nothing.
                if (lastY >= 0 && Math.abs(event.getY() - lastY) >= step) {
                    // Moving up, which means a smaller y, passes true to change.
                    brightnessControl.change(event.getY() < lastY);
                    lastY = event.getY();
                    errorView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    setCustomErrorMessage(" " + brightnessControl.level);
                    // Restarting the timer keeps the readout up until 800 ms after the last
                    // change.
                    removeCallbacks(hideRunnable);
                    postDelayed(hideRunnable, 800);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                lastY = -1;
                break;
        }
        // Down, up and short moves on the left half still reach PlayerView, so taps keep their
        // normal effect.
        return super.onTouchEvent(event);
    }
}
