/*
 * Robolectric test that ties the time-format screen's saved radio choice to the output of
 * FormatUtils.getTimestamp, reading the 12-hour flag through AppPrefs before and after the save.
 */
package lantevik.welmetro.activity;

import android.widget.RadioGroup;

import androidx.nemosofts.utils.FormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.prefs.AppPrefs;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingTimeFormatActivityTest {

    /** The 24-hour clock chosen is saved, shown again, and the guide's times follow it. */
    @Test
    public void savesTheClockThatTheGuideUses() {
        SettingTimeFormatActivity screen = start(SettingTimeFormatActivity.class);
        assertEquals(R.id.rb_1, ((RadioGroup) screen.findViewById(R.id.rg_group)).getCheckedRadioButtonId());
        // One AppPrefs is built before the change and reused after it, so the last check relies on
        // is12Hour reflecting a save made after this object was created.
        AppPrefs prefs = new AppPrefs(screen, 18);
        // With the default rb_1 the timestamp must be two digits, a colon, two digits, a space and
        // AM or PM; after rb_2 is chosen it must be just the two-digit pair.
        assertTrue(FormatUtils.getTimestamp("1700000000", prefs.is12Hour()).matches("\\d\\d:\\d\\d [AP]M"));
        screen.findViewById(R.id.rb_2).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());
        SettingTimeFormatActivity again = start(SettingTimeFormatActivity.class);
        assertEquals(R.id.rb_2, ((RadioGroup) again.findViewById(R.id.rg_group)).getCheckedRadioButtonId());
        assertTrue(FormatUtils.getTimestamp("1700000000", prefs.is12Hour()).matches("\\d\\d:\\d\\d"));
    }
}
