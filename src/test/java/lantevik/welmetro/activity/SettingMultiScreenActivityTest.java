/*
 * Tests the multi-screen settings screen. Turning the switch off and saving stores it as false.
 * Picking layout 3 in the rearrange dialog saves it at once and redraws the icon. A new settings
 * screen shows the switch still off, and a new multi-screen player opens straight into three panes
 * without its layout picker.
 */
package lantevik.welmetro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingMultiScreenActivityTest {

    /** The switch is saved; the layout picked is saved, drawn, and the multi-screen player opens with it. */
    @Test
    public void savesTheSwitchAndTheLayout() {
        SettingMultiScreenActivity screen = start(SettingMultiScreenActivity.class);
        ImageView icon = screen.findViewById(R.id.iv_1);
        // With nothing saved, the icon shows the five-screen layout.
        assertEquals(R.drawable.ic_screen_5, shadowOf(icon.getDrawable()).getCreatedFromResId());
        screen.findViewById(R.id.setting_multi_screen_switch).performClick();
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());
        // The default of true means that a false result can only come from the save.
        assertFalse(prefs().getBoolean("is_screen", true));

        screen.findViewById(R.id.btn_rearrange).performClick();
        // Choosing a layout in the dialog saves it at once, with no Save tap needed.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_unlock_3).performClick();
        idle();
        assertEquals("Changed screen", toast());
        assertEquals(3, prefs().getInt("screen_data", 0));
        // The icon already on screen is redrawn for the new layout.
        assertEquals(R.drawable.ic_screen_3, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertFalse(((CheckBox) start(SettingMultiScreenActivity.class).findViewById(R.id.setting_multi_screen_switch)).isChecked());

        MultipleScreenActivity player = start(MultipleScreenActivity.class);
        // With a layout saved, the player hides its picker, shows the third pane and hides the
        // fourth.
        assertEquals(View.GONE, player.findViewById(R.id.ll_layouts).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.fl_screen_3).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.fl_screen_4).getVisibility());
    }
}
