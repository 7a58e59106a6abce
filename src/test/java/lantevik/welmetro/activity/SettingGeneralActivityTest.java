/*
 * Tests the general settings screen, which shows the limits and the guide's autoplay only for a
 * stream login. The first test picks the movie and live limits, enters a user agent, flips three
 * checkboxes and saves. It reopens the screen and also reads the values back through AppPrefs,
 * IptvStore and the preferences. The second test, for a playlist login, checks that hidden
 * controls are not saved.
 */
package lantevik.welmetro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.iptv.IptvStore;
import app.prefs.AppPrefs;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingGeneralActivityTest {

    /** Limits, user agent and switches are saved, shown again, and read where the app uses them. */
    @Test
    public void savesTheGeneralSettings() {
        prefs().edit().putString("login_type", "stream").commit();
        SettingGeneralActivity screen = start(SettingGeneralActivity.class);
        screen.findViewById(R.id.ll_movie_limit).performClick();
        // Option 2 of the movie-limit dialog is 30, and option 3 of the live-limit dialog is 40,
        // as the reopened screen shows.
        pick(2);
        screen.findViewById(R.id.ll_live_limit).performClick();
        pick(3);
        // The live limit is applied at once with a toast, before Save is tapped.
        assertEquals("Changed limit (40)", toast());
        ((EditText) screen.findViewById(R.id.et_epg_url)).setText("MyAgent/1.0");
        screen.findViewById(R.id.cb_auto_epg).performClick();
        screen.findViewById(R.id.cb_epg_cat).performClick();
        // These clicks turn auto EPG on, turn the category switch on, and turn splash audio off.
        screen.findViewById(R.id.cb_splash_audio).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());

        SettingGeneralActivity again = start(SettingGeneralActivity.class);
        assertEquals("30", text(again.getWindow().getDecorView(), R.id.tv_movie_limit));
        assertEquals("40", text(again.getWindow().getDecorView(), R.id.tv_live_limit));
        assertEquals("MyAgent/1.0", text(again.getWindow().getDecorView(), R.id.et_epg_url));
        assertTrue(((CheckBox) again.findViewById(R.id.cb_auto_epg)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_splash_audio)).isChecked());
        // AppPrefs kind 18 returns the saved user agent, so the player side reads the same value.
        assertEquals("MyAgent/1.0", new AppPrefs(again, 18).getUserAgent());
        // The category switch is read back through IptvStore kind 6.
        assertTrue(new IptvStore(again, 6).isCategoriesOrderEnabled());
        assertEquals(40, prefs().getInt("live_limit", 0));
    }

    /** A playlist login hides the limits and the guide's autoplay, and saving leaves that switch alone. */
    @Test
    public void playlistLoginKeepsAutoplayOut() {
        prefs().edit().putString("login_type", "playlist").commit();
        SettingGeneralActivity screen = start(SettingGeneralActivity.class);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_movie_limit).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.cb_auto_epg).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cb_epg_cat).getVisibility());
        ((CheckBox) screen.findViewById(R.id.cb_auto_epg)).setChecked(true);
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        // For a playlist login, saving never writes the autoplay key, while the visible switches
        // such as splash_audio are written.
        assertFalse(prefs().contains("is_autoplay_epg"));
        assertTrue(prefs().contains("splash_audio"));
    }
}
