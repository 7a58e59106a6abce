/*
 * Robolectric test of the UI settings screen: it unticks the card title and live boxes, raises the
 * size once, picks an entry and saves, then reads the values back through a new screen, AppPrefs
 * and a new CardGridAdapter; a tab click is then checked through ThemeEngine and the adapter's
 * placeholder.
 */
package lantevik.welmetro.activity;

import android.widget.CheckBox;

import androidx.nemosofts.theme.ThemeEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.adapter.CardGridAdapter;
import app.adapter.ItemCallback;
import app.prefs.AppPrefs;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingUIActivityTest {

    /** Switches and the size are saved, shown again and read by the cards; a tab sets the theme page. */
    @Test
    public void savesTheLookThatTheCardsUse() {
        prefs().edit().putString("login_type", "stream").commit();
        SettingUIActivity screen = start(SettingUIActivity.class);
        screen.findViewById(R.id.cb_card_title).performClick();
        screen.findViewById(R.id.cb_live).performClick();
        screen.findViewById(R.id.increase_font).performClick();
        pick(2);
        // The value must read 10 here and again on the reloaded screen, which shows that the size
        // survives the save.
        assertEquals("10", text(screen.getWindow().getDecorView(), R.id.value_text));
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());

        SettingUIActivity again = start(SettingUIActivity.class);
        assertFalse(((CheckBox) again.findViewById(R.id.cb_card_title)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_live)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_movie)).isChecked());
        assertEquals("10", text(again.getWindow().getDecorView(), R.id.value_text));
        assertFalse(new AppPrefs(again, 18).isShimmerEnabled());
        // An empty list and no callback are enough, because showTitle is read right after
        // construction and must be false once cb_card_title was unticked.
        assertFalse(new CardGridAdapter(again, new ArrayList(), (ItemCallback) null).showTitle);

        again.findViewById(R.id.tab_third).performClick();
        idle();
        // The third tab gives theme page 2, and an adapter built afterwards must pick the
        // placeholder resource that goes with that page.
        assertEquals(2, new ThemeEngine(again).getThemePage());
        assertEquals(2131100586, new CardGridAdapter(again, new ArrayList(), (ItemCallback) null).placeholderRes);
    }
}
