/*
 * Robolectric tests for the launch screen's routing. Each test sets preferences, builds the
 * activity with a "from" extra and reads which activity it starts. Auto-login opens straight away,
 * other logins after two seconds, which the tests cross by moving the main looper's clock by set
 * amounts. A vpn or upgrade "from" value first shows a blocking dialog.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.ui.BlackPantherActivity;
import lantevik.welmetro.activity.ui.ChristmasActivity;
import lantevik.welmetro.activity.ui.GlossyActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.activity.ui.MovieUiActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;
import lantevik.welmetro.activity.ui.SportsActivity;
import lantevik.welmetro.activity.ui.VUIActivity;
import lantevik.welmetro.testing.FakeKeyStore;

import static lantevik.welmetro.activity.Screens.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DialogActivityTest {

    /**
     * The fake key store is installed again before every launch; "from" selects a blocking dialog,
     * and an empty value shows none.
     */
    private static DialogActivity launch(String from) {
        FakeKeyStore.install();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).putExtra("from", from);
        return Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
    }

    /**
     * Null when the screen has started nothing yet, which the delay checks depend on.
     */
    private static String next(Activity screen) {
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Moves the main looper's clock forward, running only the tasks that are due by then.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A signed-in panel user with auto-login goes straight to the home theme chosen in the settings. */
    @Test
    public void opensTheChosenThemeForEachSetting() {
        // Indexed by is_theme: 0 and 1 both open OneUIActivity, and 9 opens SportsActivity.
        Class<?>[] themes = {OneUIActivity.class, OneUIActivity.class, GlossyActivity.class, BlackPantherActivity.class,
                MovieUiActivity.class, VUIActivity.class, ChristmasActivity.class, HalloweenActivity.class,
                RamadanActivity.class, SportsActivity.class};
        for (int theme = 0; theme < themes.length; theme++) {
            // Stream login, not the first open and with auto-login, is the case that skips the
            // wait.
            prefs().edit().putString("login_type", "stream").putBoolean("first_open", false)
                    .putBoolean("autologin", true).putInt("is_theme", theme).commit();
            DialogActivity screen = launch("");
            assertEquals("theme " + theme, themes[theme].getName(), next(screen));
            assertTrue(screen.isFinishing());
        }
    }

    /** Other logins wait two seconds on the launch screen, then open their own start. */
    @Test
    public void otherLoginsWaitThenOpenTheirStart() {
        prefs().edit().putString("login_type", "single_stream").commit();
        DialogActivity single = launch("");
        // At 1900 ms nothing has started; the extra 100 ms reaches the two-second delay.
        wait(1900);
        assertNull(next(single));
        wait(100);
        assertEquals(SingleStreamActivity.class.getName(), next(single));

        // Stream login without the auto-login flags set in the first test waits too, then opens
        // the player choice.
        prefs().edit().putString("login_type", "stream").commit();
        DialogActivity firstOpen = launch("");
        wait(2000);
        assertEquals(SelectPlayerActivity.class.getName(), next(firstOpen));
        assertTrue(firstOpen.isFinishing());
    }

    /** The "from" extra chooses a blocking dialog; its buttons close the app or, for an upgrade, go on to the login routing. */
    @Test
    public void blockingDialogsFollowTheFromExtra() {
        DialogActivity vpn = launch("vpn");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("VPN detected", ((TextView) dialog.findViewById(R.id.tv_dialogTitle)).getText().toString());
        // Cancelling the vpn dialog finishes the activity.
        dialog.findViewById(R.id.tv_btn_cancel).performClick();
        assertTrue(vpn.isFinishing());

        prefs().edit().putString("login_type", "none").commit();
        DialogActivity upgrade = launch("upgrade");
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Update available", ((TextView) dialog.findViewById(R.id.tv_dialogTitle)).getText().toString());
        dialog.findViewById(R.id.tv_btn_cancel).performClick();
        // Cancelling the upgrade dialog only closes it; the activity stays and goes on to the
        // "none" login's route after two seconds.
        assertFalse(dialog.isShowing());
        wait(2000);
        assertEquals(SelectPlayerActivity.class.getName(), next(upgrade));
    }
}
