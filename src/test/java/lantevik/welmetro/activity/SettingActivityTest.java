/*
 * Tests the settings hub, whose tiles change with the login type stored in preferences. The first
 * test walks the nineteen tiles of a stream login in order. For each one it checks the title,
 * clicks it, and checks what that started: a screen, a web page, a system settings action, or
 * nothing. It then checks the side effects of the tiles that start nothing. The second test lists
 * the titles shown for playlist and single-stream logins.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingActivityTest {

    /**
     * Collects every tile title in order, laying the list out for each row.
     */
    private static List<String> titles(SettingActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_data);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) titles.add(text(row(list, i), R.id.setting_name));
        return titles;
    }

    /** Each tile of the hub, clicked, opens the screen (or does the action) that its title names. */
    @Test
    public void eachTileOpensItsScreen() {
        // The stream login together with is_oven true gives the full set of nineteen tiles listed
        // below.
        prefs().edit().putString("login_type", "stream").putBoolean("is_oven", true).commit();
        SettingActivity activity = start(SettingActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_data);
        // The second column is the expected result: a class means that activity starts, a string
        // means a web_url extra or an intent action, and null means no activity starts.
        Object[][] expected = {
                {"Settings", SettingUIActivity.class}, {"Automation", SettingAutomationActivity.class},
                {"Time format", SettingTimeFormatActivity.class}, {"Multiple screens", SettingMultiScreenActivity.class},
                {"About", AboutUsActivity.class}, {"Stream format", SettingFormatActivity.class},
                {"General", SettingGeneralActivity.class}, {"Player", SettingPlayerActivity.class},
                {"Privacy policy", "https://portal.example/privacy-policy"},
                {"Notification settings", "android.settings.APP_NOTIFICATION_SETTINGS"},
                {"Terms", "https://portal.example/terms"}, {"Speed test", NetworkSpeedActivity.class},
                {"Update data", null}, {"Adult password", null}, {"Clear cache", null},
                {"Profile", ProfileActivity.class}, {"Wi-Fi", "android.settings.WIFI_SETTINGS"},
                {"Notifications", NotificationsActivity.class}, {"Reset", SettingClearDataActivity.class}};
        assertEquals(expected.length, list.getAdapter().getItemCount());
        // Reset to "0" so the check after the loop proves that the Update data tile set it to "1".
        AppConfig.liveDataChanged = "0";
        for (int i = 0; i < expected.length; i++) {
            View tile = row(list, i);
            String title = text(tile, R.id.setting_name);
            assertEquals(expected[i][0], title);
            tile.findViewById(R.id.root_container).performClick();
            // Runs the tile's delayed step before reading what it started.
            idle();
            // getNextStartedActivity removes the intent it returns, so each tile's check sees only
            // what that tile started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            Object want = expected[i][1];
            if (want instanceof Class) {
                assertEquals(title, ((Class<?>) want).getName(), started.getComponent().getClassName());
            } else if (want != null) {
                // Web pages open through an app screen carrying a web_url extra, while system
                // settings go out as action-only intents with no component.
                assertEquals(title, want, started.getComponent() != null
                        ? started.getStringExtra("web_url") : started.getAction());
            } else {
                // Update data, Adult password and Clear cache start no activity; their effects are
                // checked after the loop.
                assertEquals(title, null, started);
            }
        }
        assertEquals("1", AppConfig.liveDataChanged);
        // The Adult password tile left a dialog open with its new-password field showing.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.et_new_password).isShown());
        assertEquals("Cache cleared", toast());
    }

    /** The tiles follow the login type: stream-only tiles go for a playlist, Profile for a single stream. */
    @Test
    public void tilesFollowTheLoginType() {
        // A playlist login keeps Multiple screens but hides the stream-only tiles.
        prefs().edit().putString("login_type", "playlist").commit();
        List<String> playlist = titles(start(SettingActivity.class));
        assertTrue(playlist.contains("Multiple screens"));
        assertFalse(playlist.contains("Time format") || playlist.contains("Stream format")
                || playlist.contains("Update data") || playlist.contains("Adult password"));
        // A single-stream login hides Profile and Multiple screens but keeps the general tiles.
        prefs().edit().putString("login_type", "single_stream").commit();
        List<String> single = titles(start(SettingActivity.class));
        assertFalse(single.contains("Profile") || single.contains("Multiple screens"));
        assertTrue(single.containsAll(Arrays.asList("Automation", "General", "Reset")));
    }
}
