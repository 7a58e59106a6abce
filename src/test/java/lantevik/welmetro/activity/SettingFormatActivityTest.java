/*
 * Tests the live-format setting, where the picked radio button is saved as an integer. An
 * out-of-range stored value shows the auto choice. Saving TS and then M3U8 each stores a value, is
 * checked again on reopen, and changes the extension of the live address that a new multi-screen
 * player builds.
 */
package lantevik.welmetro.activity;

import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingFormatActivityTest {

    /** The live format picked (auto 0, TS 1, M3U8 2) is saved, checked again, and the live address ends with it. */
    @Test
    public void savesTheLiveFormat() {
        // 7 lies outside the 0 to 2 range, and the screen falls back to the auto button.
        prefs().edit().putInt("live_format", 7).commit();
        SettingFormatActivity screen = start(SettingFormatActivity.class);
        assertEquals(R.id.rb_auto, ((RadioGroup) screen.findViewById(R.id.rg_format)).getCheckedRadioButtonId());
        screen.findViewById(R.id.rb_ts).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());
        assertEquals(1, prefs().getInt("live_format", 0));
        SettingFormatActivity again = start(SettingFormatActivity.class);
        assertEquals(R.id.rb_ts, ((RadioGroup) again.findViewById(R.id.rg_format)).getCheckedRadioButtonId());
        // A new multi-screen player reads the saved format, so TS gives a ".ts" address for stream
        // 101.
        assertTrue(start(MultipleScreenActivity.class).resolveStreamUrl("101").endsWith("/101.ts"));
        again.findViewById(R.id.rb_m3u8).performClick();
        again.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals(2, prefs().getInt("live_format", 0));
        // After M3U8 (2) is saved, the same stream's address ends in ".m3u8".
        assertTrue(start(MultipleScreenActivity.class).resolveStreamUrl("101").endsWith("/101.m3u8"));
    }
}
