/*
 * Robolectric test of the player settings screen on a landscape 960 by 540 dp configuration: it
 * moves the decoder radio group from its default first button to the second, saves, and then
 * checks the toast, the stored hardware_decoding flag and the choice a newly started screen shows.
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
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingPlayerActivityTest {

    /** Hardware decoding (the first choice, on by default) turned off is saved and shown again. */
    @Test
    public void savesTheDecoder() {
        SettingPlayerActivity screen = start(SettingPlayerActivity.class);
        assertEquals(R.id.rb_1, ((RadioGroup) screen.findViewById(R.id.rg_group)).getCheckedRadioButtonId());
        screen.findViewById(R.id.rb_2).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());
        // The default of true passed to getBoolean means this passes only if the save actually
        // wrote false.
        assertFalse(prefs().getBoolean("hardware_decoding", true));
        SettingPlayerActivity again = start(SettingPlayerActivity.class);
        assertEquals(R.id.rb_2, ((RadioGroup) again.findViewById(R.id.rg_group)).getCheckedRadioButtonId());
    }
}
