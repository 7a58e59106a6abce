/*
 * Robolectric tests that run LoginTask against the local test servers and against an M3U file
 * written to the cache folder. Two listeners record what the task hands back into the shared
 * fields status, answer and formats. The run helper executes a task and pumps the main looper
 * until status is set, and each test then reads those fields.
 */
package app.iptv.task;

import android.app.Application;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;

import app.iptv.IptvStore;
import app.util.AppUtils;
import callbacks.SearchCallback;
import interfaces.LoginListener;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.LoginInfo;
import model.LoginResult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the application and a shadowed main looper, which run advances by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Servers servers;
    /** What the task handed its callback: the status, then the account or the entries. */
    private String status;
    private Object answer;
    private String formats;

    @Before
    public void setUp() throws Exception {
        // Installed fresh for each test, before any task or store is created.
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Login callback: puts the account and server parts into a two-element Object array in answer,
     * in that order, which the tests unpack by index.
     */
    private final LoginListener login = new LoginListener() {
        public void onStart() {
        }

        public void onLoginSuccess(String s, LoginResult user, LoginInfo server, String allowedFormats) {
            status = s;
            answer = new Object[]{user, server};
            formats = allowedFormats;
        }
    };

    /**
     * Playlist callback: keeps the parsed entry list itself in answer.
     */
    private final SearchCallback playlist = new SearchCallback() {
        public void onStart() {
        }

        public void onEnd(String s, ArrayList list) {
            status = s;
            answer = list;
        }
    };

    private void run(LoginTask task) {
        // Cleared first, so a status left by an earlier run cannot end the wait early.
        status = null;
        task.execute();
        // At most 100 rounds. Each round advances the shadowed main looper by 100 ms and sleeps 20
        // ms so background work can finish. If status is still null afterwards, the assertions
        // that follow fail.
        for (int round = 0; round < 100 && status == null; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void thePanelsAnswerIsCheckedAndRead() {
        // Drops the trailing slash, e.g. a URL ending in :8080/ becomes one ending in :8080, so
        // the task is tried with a base that has no slash.
        String base = servers.url.substring(0, servers.url.length() - 1);
        run(new LoginTask(login, base, AppUtils.buildLoginForm(Panel.USER, Panel.PASS)));
        assertEquals("1", status);
        LoginResult user = (LoginResult) ((Object[]) answer)[0];
        LoginInfo server = (LoginInfo) ((Object[]) answer)[1];
        assertEquals(Panel.USER, user.username);
        assertEquals("Active", user.status);
        assertEquals("0", user.isTrial);
        assertEquals("1", user.maxConnections);
        assertEquals("127.0.0.1", server.url);
        // The port is the text after the last colon of base, so it must equal the server's own
        // port.
        assertEquals(base.substring(base.lastIndexOf(':') + 1), server.port);
        assertEquals("http", server.serverProtocol);
        // The allowed formats arrive as one comma-joined string.
        assertEquals("m3u8,ts", formats);

        // Three failures all give "0": a wrong password, a base pointing at get.php instead of the
        // panel root, and a port where no server listens.
        run(new LoginTask(login, servers.url, AppUtils.buildLoginForm(Panel.USER, "wrong")));
        assertEquals("0", status);
        run(new LoginTask(login, servers.url + "get.php/", AppUtils.buildLoginForm(Panel.USER, Panel.PASS)));
        assertEquals("0", status);
        run(new LoginTask(login, "http://127.0.0.1:1", AppUtils.buildLoginForm(Panel.USER, Panel.PASS)));
        assertEquals("0", status);
    }

    @Test
    public void anM3uKeepsEachEntryWithItsNameLogoGroupAndAddress() throws Exception {
        File file = new File(app.getCacheDir(), "list.m3u");
        // The file mixes CRLF line ends, quoted attributes, a group and a title that each contain
        // a comma, an EXTVLCOPT line between EXTINF and its URL, a blank line, a URL with no
        // EXTINF, and a final EXTINF with no URL.
        Files.writeString(file.toPath(), "#EXTM3U\r\n"
                + "#EXTINF:-1 tvg-id=\"n1\" tvg-logo=\"http://img/n1.png\" group-title=\"News, World\",News, Live\r\n"
                + "#EXTVLCOPT:http-user-agent=Box\r\n"
                + "http://tv/live/1.ts\r\n"
                + "\r\n"
                + "#EXTINF:-1,Plain Movie\r\n"
                + "http://tv/movie/2.mp4\r\n"
                + "http://tv/orphan.ts\r\n"
                + "#EXTINF:-1,No address\r\n");
        // A local file URI, read with the boolean true.
        run(new LoginTask(app, true, Uri.fromFile(file).toString(), playlist));
        assertEquals("1", status);
        // Only the two entries that have both an EXTINF and a URL survive. The orphan URL, the
        // trailing EXTINF, the EXTVLCOPT line and tvg-id are all dropped, while the commas inside
        // the group and the title are kept.
        assertEquals("[{logo=http://img/n1.png, group=News, World, playlistName=News, Live, url=http://tv/live/1.ts}, "
                + "{playlistName=Plain Movie, url=http://tv/movie/2.mp4}]", answer.toString());
        IptvStore store = new IptvStore(app, 6);
        // Only the live entry counts as a channel; Plain Movie is not among the playlist streams.
        assertEquals("News, Live", store.getPlaylistStreams().get(0).name);
        assertEquals(1, store.getPlaylistStreams().size());

        // A file with only the header yields no entries, so the status is "0".
        Files.writeString(file.toPath(), "#EXTM3U\n");
        run(new LoginTask(app, true, Uri.fromFile(file).toString(), playlist));
        assertEquals("0", status);
        // A panel that refuses the password also gives "0".
        run(new LoginTask(app, false, servers.url + "get.php?username=demo&password=wrong&type=m3u_plus", playlist));
        assertEquals("0", status);
        // The failed runs leave the playlist saved earlier in the store as it was.
        assertEquals("News, Live", store.getPlaylistStreams().get(0).name);
    }
}
