/*
 * Tests the automation settings screen. The test unticks the series section, picks a 12-hour
 * interval from the list dialog, saves, and checks both the toast and the stored values. It then
 * reopens the screen to see them restored. Finally it checks DataLoaderTask.isUpdateDue against
 * stored update dates just either side of the saved interval.
 */
package lantevik.welmetro.activity;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.iptv.IptvStore;
import app.welmetro.listeners.DataLoaderTask;
import callback.ImageLoadCallback;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingAutomationActivityTest {

    /** The sections and the interval picked are saved, shown again, and set when the launcher refreshes. */
    @Test
    public void savesTheUpdatePlanThatTheLauncherFollows() {
        SettingAutomationActivity screen = start(SettingAutomationActivity.class);
        // Before anything is saved, the interval shows 5 hours.
        assertEquals("5 Hours", text(screen.getWindow().getDecorView(), R.id.tv_hours));
        screen.findViewById(R.id.cb_series).performClick();
        screen.findViewById(R.id.ll_hours).performClick();
        // Option 5 of the interval dialog is the 12-hour choice, as the label check below shows.
        pick(5);
        assertEquals("12 Hours", text(screen.getWindow().getDecorView(), R.id.tv_hours));
        screen.findViewById(R.id.btn_save).performClick();
        idle();
        assertEquals("Save Data", toast());
        assertEquals(12, prefs().getInt("add_data", 0));
        // The default of true means that a false result can only come from the save.
        assertFalse(prefs().getBoolean("auto_update_series", true));

        SettingAutomationActivity again = start(SettingAutomationActivity.class);
        assertEquals("12 Hours", text(again.getWindow().getDecorView(), R.id.tv_hours));
        assertFalse(((CheckBox) again.findViewById(R.id.cb_series)).isChecked());
        // Sections that were not touched stay ticked.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_live)).isChecked());

        // The launcher's refresh is due only once more whole hours than the interval have passed.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).get();
        DataLoaderTask refresh = new DataLoaderTask(launcher, new ImageLoadCallback(launcher, 0));
        IptvStore store = new IptvStore(launcher, 6);
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // With the interval at 12, a date 12 hours and 1 minute back counts 12 whole hours, which
        // is not more than 12, so no update is due.
        store.putString("update_date", format.format(new Date(System.currentTimeMillis() - 12 * 3600_000L - 60_000)));
        assertFalse(refresh.isUpdateDue());
        // A date 13 hours and 1 minute back counts 13 whole hours, which is more than 12, so an
        // update is due.
        store.putString("update_date", format.format(new Date(System.currentTimeMillis() - 13 * 3600_000L - 60_000)));
        assertTrue(refresh.isUpdateDue());
    }
}
