/*
 * Drives the live player screen with synthetic touch events and checks the brightness gesture
 * against the window's attributes and the on-screen level label.
 */
package lantevik.welmetro.utils.player;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.config.AppConfig;
import lantevik.welmetro.activity.ExoPlayerLiveActivity;
import lantevik.welmetro.testing.FakeKeyStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The fixed 960x540dp landscape screen gives the view a real measured size, so a quarter of the
 * width lands in the left half and three quarters in the right.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CustomPlayerViewTest {

    /** A swipe up on the left half brightens the window a step and shows the level for a moment. */
    @Test
    public void aSwipeOnTheLeftHalfStepsTheBrightness() {
        // Installed before the activity is built, because the screen's setup reaches the key
        // store.
        FakeKeyStore.install();
        // Empties the static stream list that tests share, so setup starts with no streams.
        AppConfig.liveStreams.clear();
        ExoPlayerLiveActivity screen = Robolectric.buildActivity(ExoPlayerLiveActivity.class).setup().get();
        CustomPlayerView view = screen.playerView;
        // step is a thirtieth of the height plus one pixel, so each move passes exactly one
        // threshold of that size; a 540 px tall view, for example, gives 19 px.
        float x = view.getWidth() / 4f, y = view.getHeight() / 2f, step = view.getHeight() / 30f + 1;
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - step, 0));
        // One step up moves the window from level 7 to level 8 of 15, and the label shows the
        // level after a leading space.
        assertEquals(8 / 15f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(" 8", view.errorView.getText().toString());
        assertEquals(View.VISIBLE, view.errorView.getVisibility());

        view.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y + step, 0));
        assertEquals(7 / 15f, screen.getWindow().getAttributes().screenBrightness, 0.001f);
        // Moving the pointer into the right half, even two steps up, leaves the brightness at
        // 7/15.
        view.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 3 * x, y - 2 * step, 0));
        assertEquals(7 / 15f, screen.getWindow().getAttributes().screenBrightness, 0.001f);

        // Advances the paused main looper; within 900 ms of the last change the label is hidden
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(View.GONE, view.errorView.getVisibility());
    }
}
