package app.welmetro.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.config.AppConfig;
import app.iptv.IptvStore;
import callback.ImageLoadCallback;
import lantevik.welmetro.activity.LauncherActivity;
import lantevik.welmetro.activity.ui.HalloweenActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DataLoaderTaskTest {
    private Servers servers;
    private ProxySelector system;
    private SharedPreferences prefs;

    /** A signed-in panel account whose live TV and movies were loaded; nothing leaves this machine (the launcher's licence check). */
    @Before
    public void signIn() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        // The default proxy selector is process-wide, so the previous one is saved here for stop
        // to restore. Otherwise it would carry into later tests.
        system = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList("127.0.0.1".equals(uri.getHost()) ? Proxy.NO_PROXY
                        : new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        String[] hostPort = servers.url.substring(7, servers.url.length() - 1).split(":");
        String loaded = String.valueOf(System.currentTimeMillis());
        prefs = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        prefs.edit().putString("login_type", "stream").putInt("is_theme", 7)
                .putString("username", Panel.USER).putString("password", Panel.PASS)
                .putString("url", hostPort[0]).putString("port", hostPort[1]).putString("server_protocol", "http")
                .putString("date_tv", loaded).putString("date_movies", loaded).putBoolean("auto_update_movies", false).commit();
        // Reset here so the test can see the task set it to "1" after storing a changed live list.
        AppConfig.liveDataChanged = "0";
    }

    @After
    public void stop() {
        ProxySelector.setDefault(system);
        servers.stop();
    }

    /** The launcher's refresh; it ends by opening the chosen home theme. */
    private static LauncherActivity refresh() throws InterruptedException {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        new DataLoaderTask(launcher, new ImageLoadCallback(launcher, 0)).execute();
        Intent next = null;
        // Polls up to 200 rounds of 100 ms of looper time until the launcher starts an activity.
        // If none starts, next stays null and the assertion line throws.
        for (int round = 0; round < 200 && next == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(launcher).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(HalloweenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return launcher;
    }

    /**
     * A refresh is due on the first run and once more hours than the setting (5) have passed; then only
     * loaded sections with auto-update on are fetched again, and a changed list is stored and flagged.
     */
    @Test
    public void refreshesLoadedSectionsWhenDue() throws InterruptedException {
        // On the first run the live list is fetched again (7 streams) and flagged as changed.
        // Movies stay at 0 because their auto-update is off, and series were never loaded.
        IptvStore store = new IptvStore(refresh(), 6);
        assertEquals(7, store.getLiveCount());
        assertEquals("1", AppConfig.liveDataChanged);
        assertEquals(0, store.getMovieCount());
        assertEquals(0, store.getSeriesCount());

        // This overwrites the stored live count with 3. A refresh straight afterwards is not due,
        // so the 3 survives it.
        store.putInt2(3, "live_size_all");
        refresh();
        assertEquals(3, store.getLiveCount());

        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // An update date 6 hours in the past exceeds the 5-hour setting. This refresh is therefore
        // due and restores the count to 7.
        store.putString("update_date", format.format(new Date(System.currentTimeMillis() - 6 * 3600_000L)));
        refresh();
        assertEquals(7, store.getLiveCount());
    }
}
