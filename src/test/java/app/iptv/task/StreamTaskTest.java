/*
 * Drives StreamTask against the local test servers and checks what IptvStore holds after each
 * load. Before each test the panel account is written into the app's shared preferences. The load
 * helper runs one task and pumps the main looper until the callback fills in a status, so each
 * assertion sees a finished load. The single test runs its loads in order on one store, so each
 * later step depends on what the earlier ones left behind.
 */
package app.iptv.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.iptv.IptvStore;
import callback.LoadCallback;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class StreamTaskTest {
    private Servers servers;
    private CategoriesActivity screen;
    private SharedPreferences prefs;

    @Before
    public void signIn() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        screen = Robolectric.buildActivity(CategoriesActivity.class).setup().get();
        // servers.url is read as the seven-character http scheme prefix, then host:port, then a
        // trailing slash. Cutting off both ends leaves host:port, which is split into the url and
        // port preferences.
        String[] hostPort = servers.url.substring(7, servers.url.length() - 1).split(":");
        // The task reads the account from this preferences file, so the keys must be written
        // before any load runs. commit writes them synchronously.
        prefs = screen.getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        prefs.edit().putString("username", Panel.USER).putString("password", Panel.PASS)
                .putString("url", hostPort[0]).putString("port", hostPort[1]).putString("server_protocol", "http").commit();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /** Runs a load of the mode and gives its status and message. */
    private String[] load(int mode) {
        // Index 0 holds the status and index 1 the message. Both stay null until the callback
        // fires, and the loop below uses that as its not-done test.
        String[] result = new String[2];
        new StreamTask(screen, new LoadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onResult(String success, String message) {
                result[0] = success;
                result[1] = message;
            }
        }, mode).execute();
        // Up to 200 rounds of 100 ms of looper time plus a 20 ms real sleep give the background
        // work time to post onResult to the main thread. If it never does, the nulls come back and
        // the assertions fail.
        for (int round = 0; round < 200 && result[0] == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return result;
    }

    /** The panel's lists are stored with their size; a refused account or a silent server store nothing, each with its message. */
    @Test
    public void storesTheListsOrSaysWhyNot() {
        IptvStore store = new IptvStore(screen, 6);
        // After a mode 1 load the store reports 4 movies in 3 movie categories. After a mode 0
        // load it reports 7 live streams.
        assertEquals("1", load(1)[0]);
        assertEquals(4, store.getMovieCount());
        assertEquals(3, store.getOrderedCategories("json_movie_cat", "").size());
        assertEquals("1", load(0)[0]);
        assertEquals(7, store.getLiveCount());

        // With a wrong password the load returns status "0". The live count and the stored live
        // list are cleared, not kept from the earlier successful load.
        prefs.edit().putString("password", "wrong").commit();
        String[] refused = load(0);
        assertEquals("0", refused[0]);
        assertEquals("Error loading channel", refused[1]);
        assertEquals(0, store.getLiveCount());
        assertNull(store.getString2("json_live", null));

        // With the servers stopped, mode 2 ends with status "3" and its message, and the 4 movies
        // stored earlier stay in place.
        servers.stop();
        String[] silent = load(2);
        assertEquals("3", silent[0]);
        assertEquals("No series categories found", silent[1]);
        assertEquals(4, store.getMovieCount());
    }
}
