/*
 * Robolectric tests for the one-category TV guide, run against the Live servers. The screen lists
 * category 1's channels and, for the chosen channel, adds a section whose title holds the day's
 * programme lines. Choosing another channel adds two more sections, and the newest section is
 * always the one checked.
 */
package lantevik.welmetro.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class EPGOneActivityTest {
    Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    static EPGOneActivity open() {
        // Category 1 is passed in, and two sections mean the first channel's table has arrived.
        EPGOneActivity guide = Robolectric.buildActivity(EPGOneActivity.class, new Intent().putExtra("cat_id", "1")).setup().get();
        Screens.until(() -> guide.listingSections.size() == 2);
        return guide;
    }

    static String[] listing(EPGOneActivity guide) {
        // Waiting for an even count avoids reading while a table is half added.
        Screens.until(() -> guide.listingSections.size() % 2 == 0);
        RecyclerView sections = guide.findViewById(R.id.epgRecyclerView);
        // The lines are the last section's title split at newlines.
        return Screens.text(Screens.row(sections, guide.listingSections.size() - 1), R.id.s_title).split("\n");
    }

    /** The category's channels beside the chosen one's day table (12 hours, titles decoded), in 24-hour time. */
    @Test
    public void showsTheDayTableOfTheChosenChannel() {
        Screens.prefs().edit().putBoolean("time_format", true).commit();
        EPGOneActivity guide = open();
        RecyclerView channels = guide.findViewById(R.id.epg_category_recyclerView);
        assertEquals("Metro News", Screens.text(Screens.row(channels, 0), R.id.txt_pix_thumbnail_label));
        assertEquals("World News 24", Screens.text(Screens.row(channels, 1), R.id.txt_pix_thumbnail_label));
        // Epoch seconds rounded down to the hour.
        long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        String[] lines = listing(guide);
        assertEquals(12, lines.length);
        assertEquals(time.format(new Date(hour * 1000)) + " - " + time.format(new Date((hour + 3600) * 1000))
                + "  Morning Brief", lines[6]);

        // Tapping channel 1 selects it and adds its table as sections three and four.
        Screens.row(channels, 1).findViewById(R.id.layout_pix_thumbnail_main_touch).performClick();
        Screens.until(() -> guide.listingSections.size() == 4);
        assertEquals(1, guide.channelAdapter.selectedPosition);
        assertEquals(time.format(new Date(hour * 1000)) + " - " + time.format(new Date((hour + 3600) * 1000))
                + "  Headlines", listing(guide)[6]);
    }

    /** A table the panel refuses (a wrong password) shows one "No Data Found" line. */
    @Test
    public void aRefusedTableShowsNoData() {
        // The panel refuses the wrong password, and the table is a single line.
        Screens.prefs().edit().putString("password", "wrong").commit();
        assertEquals("No Data Found", String.join("|", listing(open())));
    }
}
