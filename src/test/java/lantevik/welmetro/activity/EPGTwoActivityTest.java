/*
 * Robolectric tests of the short now-and-next guide screen, run against the panel that Live.start
 * brings up before each test and tearDown stops after it. Every test opens the screen on category
 * "2" through open, which waits for the guide list to get an adapter because the guide arrives
 * asynchronously. The tests read the rows as plain strings, tap a channel to reload the guide, and
 * press Play. They then check the channel list and index that Play leaves in the static AppConfig.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.widget.ListAdapter;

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

import app.config.AppConfig;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class EPGTwoActivityTest {
    /**
     * Panel servers for the current test. A fresh instance is started in setUp and stopped in
     * tearDown, so no test sees another's server.
     */
    Servers servers;

    @Before
    public void setUp() throws Exception {
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    static EPGTwoActivity open() {
        EPGTwoActivity guide = Robolectric.buildActivity(EPGTwoActivity.class, new Intent().putExtra("cat_id", "2")).setup().get();
        // The adapter is set only after the guide request returns, so reading it straight after
        // setup would give null.
        Screens.until(() -> guide.guideList.getAdapter() != null);
        return guide;
    }

    /** The now-and-next guide of the chosen channel (titles decoded); Play opens it on the live player. */
    @Test
    public void showsTheShortGuideAndPlaysTheChannel() {
        EPGTwoActivity guide = open();
        // Rounds down to the start of the current hour in epoch seconds. For example, a now of
        // 7325 gives an hour of 7200, so the first row must span 7200 to 10800 seconds.
        long now = System.currentTimeMillis() / 1000, hour = now - now % 3600;
        // The expected times use the 12-hour pattern and default locale, and the row text has to
        // match this format exactly for the string comparison to hold.
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        ListAdapter rows = guide.guideList.getAdapter();
        assertEquals(4, rows.getCount());
        assertEquals(time.format(new Date(hour * 1000)) + " - " + time.format(new Date((hour + 3600) * 1000))
                + "  Matchday", rows.getItem(0));
        // Each row is the time span and the title joined by two spaces, so element 1 of the split
        // is the title whatever the times are.
        assertEquals("Studio Talk", String.valueOf(rows.getItem(1)).split("  ")[1]);

        RecyclerView channels = guide.findViewById(R.id.epg_category_recyclerView);
        Screens.row(channels, 1).findViewById(R.id.layout_pix_thumbnail_main_touch).performClick();
        // The reload installs a new adapter, so a change of object identity is enough to know the
        // second channel's guide has arrived.
        Screens.until(() -> guide.guideList.getAdapter() != rows);
        assertEquals("Studio Talk", String.valueOf(guide.guideList.getAdapter().getItem(0)).split("  ")[1]);

        guide.findViewById(R.id.btn_play).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Play selects index 1, the tapped channel, in the two-channel list it hands to the live
        // player.
        assertEquals(1, AppConfig.currentIndex);
        assertEquals("Goal TV", AppConfig.liveStreams.get(1).name);
        assertEquals(2, AppConfig.liveStreams.size());
    }

    /** A guide the panel refuses (a wrong password) reads "No data found". */
    @Test
    public void aRefusedGuideShowsNoData() {
        // commit() writes synchronously, so the wrong password is in place before open() sends the
        // guide request.
        Screens.prefs().edit().putString("password", "wrong").commit();
        ListAdapter rows = open().guideList.getAdapter();
        // A refused request leaves a single message row rather than an empty list.
        assertEquals(1, rows.getCount());
        assertEquals("No data found", rows.getItem(0));
    }
}
