/*
 * Robolectric tests that drive the catch-up screens against servers started before each test and
 * stopped after it. The first test walks categories, then archive channels, then the days and
 * programmes of one channel. Each screen is built from the intent that a tap on the previous
 * screen started. The second test opens the programme screen directly for a channel without
 * archive. Screens.until waits for each screen's list to load before anything is asserted.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.EpgItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CatchUpActivityTest {
    /**
     * Its url is the base of the expected timeshift address in the first test.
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

    /** Taps the row's view and returns the screen it starts. */
    static Intent tap(Activity screen, int list, int position, int view) {
        // Clicks the given child view of one list row, lets pending work finish through
        // Screens.idle, and then reads the activity that the click started.
        Screens.row(screen.findViewById(list), position).findViewById(view).performClick();
        Screens.idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Archive categories, their archive channels, the days and past programmes in 24-hour time; a tap plays its timeshift. */
    @Test
    public void playsAnArchivedProgramme() throws Exception {
        // The HH:mm expectations further down depend on this flag.
        Screens.prefs().edit().putBoolean("time_format", true).commit();
        CatchUpActivity categories = Robolectric.buildActivity(CatchUpActivity.class).setup().get();
        Screens.until(() -> !categories.items.isEmpty());
        RecyclerView list = categories.findViewById(R.id.recyclerView_catch_up);
        // The server offers two archive categories, and the second row reads Sports.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Sports", Screens.text(Screens.row(list, 1), R.id.txt_pix_image_title));
        Intent next = tap(categories, R.id.recyclerView_catch_up, 0, R.id.layout_pix_image_main_touch);
        assertEquals("1", next.getStringExtra("cat_id"));

        CatchUpLiveActivity channels = Robolectric.buildActivity(CatchUpLiveActivity.class, next).setup().get();
        Screens.until(() -> !channels.items.isEmpty());
        assertEquals(1, ((RecyclerView) channels.findViewById(R.id.recyclerView_catch_up)).getAdapter().getItemCount());
        next = tap(channels, R.id.recyclerView_catch_up, 0, R.id.layout_pix_image_main_touch);
        assertEquals("101", next.getStringExtra("stream_id"));

        CatchUpEpgActivity programmes = Robolectric.buildActivity(CatchUpEpgActivity.class, next).setup().get();
        Screens.until(() -> !programmes.epgItems.isEmpty());
        // All three values are in seconds except last, which is in milliseconds. For example, now
        // = 7300 gives hour = 7200 and last = 3600000, so the last programme is expected to run
        // over the previous full hour.
        long now = System.currentTimeMillis() / 1000, hour = now - now % 3600, last = (hour - 3600) * 1000;
        RecyclerView days = programmes.findViewById(R.id.recycler_view_day);
        // Brings the last day into view before its row is read.
        days.scrollToPosition(programmes.dateList.size() - 1);
        // Both sides are upper-cased, so the letter case of the month label does not matter.
        assertEquals(new SimpleDateFormat("MMM dd", Locale.getDefault()).format(new Date(last)).toUpperCase(Locale.ROOT),
                Screens.text(Screens.row(days, programmes.dateList.size() - 1), R.id.s_title).toUpperCase(Locale.ROOT));
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());
        assertEquals(time.format(new Date(last)) + " - " + time.format(new Date(hour * 1000)), Screens.text(Screens.row(
                programmes.findViewById(R.id.recyclerView_catch_up), programmes.epgItems.size() - 1), R.id.s_txt_small));
        next = tap(programmes, R.id.recyclerView_catch_up, programmes.epgItems.size() - 1, R.id.s_container_info);
        assertEquals(ExoPlayerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Late Review", next.getStringExtra("video_name"));
        // An hour-long programme gives duration=60, and the start is formatted with a colon
        // between the date and the time.
        String start = new SimpleDateFormat("yyyy-MM-dd:HH:mm:ss", Locale.getDefault()).format(new Date(last));
        String url = servers.url + "streaming/timeshift.php?username=demo&password=demo123&stream=101&start=" + start + "&duration=60";
        assertEquals(url, next.getStringExtra("video_url"));
        // The server must answer the built timeshift address itself.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());

        // A programme from 23:30 to 00:30 lasts an hour.
        EpgItem late = programmes.epgItems.get(programmes.epgItems.size() - 1);
        // This programme crosses midnight, so the duration check covers a start and end on
        // different days.
        programmes.epgItems.set(programmes.epgItems.size() - 1, new EpgItem("2026-12-13 23:30:00", "2026-12-14 00:30:00", late.title, "", "", 1));
        next = tap(programmes, R.id.recyclerView_catch_up, programmes.epgItems.size() - 1, R.id.s_container_info);
        assertTrue(next.getStringExtra("video_url").endsWith("&start=2026-12-13:23:30:00&duration=60"));
    }

    /** A channel the panel keeps no archive for has no days and shows the empty view. */
    @Test
    public void aChannelWithoutArchiveShowsNothing() {
        // Stream 102 has no archive on the server.
        CatchUpEpgActivity programmes = Robolectric.buildActivity(CatchUpEpgActivity.class,
                new Intent().putExtra("stream_id", "102").putExtra("stream_name", "World News 24")).setup().get();
        // The empty container becoming visible shows loading is done, because this case leaves no
        // list items to wait for.
        Screens.until(() -> programmes.container.getVisibility() == View.VISIBLE);
        assertEquals(0, programmes.dateList.size());
        assertEquals("No data found", Screens.text(programmes.container, R.id.tv_empty_title));
    }
}
