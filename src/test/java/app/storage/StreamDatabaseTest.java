/*
 * Exercises StreamDatabase table by table: users, favourite and recent lists, resume points, DNS
 * entries, category filters and downloads. Each test opens a fresh database with user id 1 set in
 * AppPrefs. Switching the id with setUserId shows that rows belong to whichever user is current
 * when they are written and read. Some checks use raw SQL through the database field, to see what
 * is actually stored rather than what the accessors return.
 */
package app.storage;

import android.database.Cursor;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dispatch.ServiceEntry;
import app.buffer.StreamBuffer;
import app.prefs.AppPrefs;
import lantevik.welmetro.activity.DownloadService;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;
import model.DnsEntry;
import model.DownloadItem;
import model.LiveStreamItem;
import model.MovieItem;
import model.SeriesItem;
import model.UserAccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's database: what each table keeps per user, in which order, and what the cipher hides. */
@RunWith(RobolectricTestRunner.class)
public class StreamDatabaseTest {
    StreamDatabase db;
    AppPrefs prefs;

    @Before
    public void open() {
        FakeKeyStore.install();
        prefs = new AppPrefs(RuntimeEnvironment.getApplication(), 18);
        // The database scopes per-user rows by the id current in these preferences at each call,
        // so the id must be set before any write.
        prefs.setUserId("1");
        db = new StreamDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Pulls the name out of each item. Anything that is neither a live nor a movie item is cast to
     * SeriesItem, so any other type throws ClassCastException.
     */
    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof LiveStreamItem ? ((LiveStreamItem) item).name
                    : item instanceof MovieItem ? ((MovieItem) item).name : ((SeriesItem) item).name);
        }
        return names;
    }

    @Test
    public void usersAreKeptEncryptedAndLeaveWithTheirOwnRows() {
        // addUser returns the new row id as a string, counting from 1. The space in the stored URL
        // comes back percent-encoded.
        assertEquals("1", db.addUser(new UserAccount("", "Home", "bob", "secret", "http://panel.local:8080/my list", "xui")));
        assertEquals("2", db.addUser(new UserAccount("", "Work", "ann", "pw2", "http://other.local", "xui")));
        UserAccount bob = db.getUsers().get(0);
        assertEquals("1|Home|bob|secret|http://panel.local:8080/my%20list|xui",
                String.join("|", bob.id, bob.name, bob.userName, bob.userPass, bob.userUrl, bob.userType));
        // The raw password column does not contain the plain text, while getUsers above returned
        // it decoded.
        try (Cursor raw = db.database.rawQuery("SELECT user_pass FROM users WHERE user_id=1", null)) {
            raw.moveToFirst();
            assertFalse(raw.getString(0).contains("secret"));
        }

        db.addRecentLive("fav_live", new LiveStreamItem("Metro News", "101", "icon", ""), 20);
        prefs.setUserId("2");
        db.addRecentLive("fav_live", new LiveStreamItem("Sport One", "103", "icon", ""), 20);
        // Deleting user 1 also removes its favourite rows, while user 2's account and favourites
        // stay. The empty list after switching back to id 1 shows this.
        db.deleteUser("1");
        assertEquals(List.of("ann"), List.of(db.getUsers().get(0).userName));
        assertEquals(List.of("Sport One"), names(db.getLiveStreams("fav_live", true)));
        prefs.setUserId("1");
        assertTrue(db.getLiveStreams("fav_live", true).isEmpty());
    }

    @Test
    public void favouritesToggleAndRecentsMoveToTheEndPerUser() {
        LiveStreamItem news = new LiveStreamItem("Metro News", "101", "http://img/a b.png", "");
        // insertFavLive toggles the favourite. The first call adds the item and returns true; the
        // second removes it and returns false.
        assertTrue(db.insertFavLive(news, 20));
        assertTrue(db.hasStream("fav_live", "101"));
        assertEquals("http://img/a%20b.png", db.getLiveStreams("fav_live", true).get(0).icon);
        assertFalse(db.insertFavLive(news, 20));
        assertFalse(db.hasStream("fav_live", "101"));

        // The trim runs before the insert and only above the limit: with 2, the list holds 3.
        for (String id : new String[]{"1", "2", "3", "2", "4"}) {
            db.addRecentLive("recent_live", new LiveStreamItem("ch" + id, id, "", ""), 2);
        }
        // In the final order 3, 2, 4, channel 1 was trimmed as the oldest, and the repeated 2 left
        // a single row placed after 3.
        assertEquals(List.of("ch3", "ch2", "ch4"), names(db.getLiveStreams("recent_live", false)));

        db.addRecentMovie("recent_movie", new MovieItem("Iron Harbor", "201", "i", "7.4", ""), 20);
        db.addRecentMovie("recent_movie", new MovieItem("Fast Lane", "202", "i", "6.1", ""), 20);
        // Re-adding a movie that is already listed moves it to the end instead of duplicating it,
        // and its rating of 7.4 is kept.
        db.addRecentMovie("recent_movie", new MovieItem("Iron Harbor", "201", "i", "7.4", ""), 20);
        assertEquals(List.of("Fast Lane", "Iron Harbor"), names(db.getMovieStreams("recent_movie", false)));
        assertEquals("7.4", db.getMovieStreams("recent_movie", false).get(1).rating);

        db.addRecentSeries("recent_series", new SeriesItem("City Watch", "301", "http://img/c w.png", "7.9"), 20);
        prefs.setUserId("2");
        // The same series under user 2 is a separate row. User 2 sees none of user 1's recent live
        // rows, and user 1's series keeps its own encoded cover.
        db.addRecentSeries("recent_series", new SeriesItem("City Watch", "301", "c", "7.9"), 20);
        assertTrue(db.getLiveStreams("recent_live", false).isEmpty());
        prefs.setUserId("1");
        assertEquals("http://img/c%20w.png", db.getSeries("recent_series", false).get(0).cover);
    }

    @Test
    public void resumePointsAreOnePerUserStreamAndTitle() {
        // A second resume point for the same user, stream id and title replaces the first. The one
        // remaining row holds 3000 and 50.
        db.addMovieSeek("1500", "25", "201", "Joe's Night");
        db.addMovieSeek("3000", "50", "201", "Joe's Night");
        assertTrue(db.hasTitle("movie_seek", "201", "Joe's Night"));
        assertEquals(3000, db.getSeek("movie_seek", "201", "Joe's Night"));
        assertEquals(50, db.getSeekFull("movie_seek", "201", "Joe's Night"));
        // A stream id with no row reads as 0.
        assertEquals(0, db.getSeek("movie_seek", "202", "Joe's Night"));
        try (Cursor rows = db.database.rawQuery("SELECT title FROM movie_seek", null)) {
            assertEquals(1, rows.getCount());
        }
        // A position that is not a whole number also reads back as 0.
        db.addMovieSeek("12.5", "1", "202", "Other");
        assertEquals(0, db.getSeek("movie_seek", "202", "Other"));

        prefs.setUserId("2");
        assertFalse(db.hasTitle("movie_seek", "201", "Joe's Night"));
        prefs.setUserId("1");
        db.removeSeek("movie_seek", "201", "Joe's Night");
        assertFalse(db.hasTitle("movie_seek", "201", "Joe's Night"));
    }

    @Test
    public void dnsEntriesAndFiltersKeepTheirOrder() {
        // Entries come back in insertion order, one list per table, with spaces in the base URL
        // percent-encoded.
        db.addDns("tbl_dns_xui", new DnsEntry("Main", "http://panel.local/a b"));
        db.addDns("tbl_dns_xui", new DnsEntry("Backup", "http://backup.local"));
        db.addDns("tbl_dns_stream", new DnsEntry("M3U", "http://list.local"));
        List<DnsEntry> xui = db.getDnsEntries("tbl_dns_xui");
        assertEquals("Main http://panel.local/a%20b, Backup http://backup.local",
                xui.get(0).title + " " + xui.get(0).base + ", " + xui.get(1).title + " " + xui.get(1).base);
        assertEquals(1, db.getDnsEntries("tbl_dns_stream").size());

        db.addFilter("filter_live", "3");
        db.addFilter("filter_live", "5");
        db.addFilter("filter_live", "1");
        // Filter ids come back joined by commas, newest first. Removing one keeps the rest in that
        // order, and another user gets an empty string.
        assertEquals("1,5,3", db.getFilterIds("filter_live"));
        db.removeFilter("filter_live", "5");
        assertFalse(db.hasFilter("filter_live", "5"));
        assertEquals("1,3", db.getFilterIds("filter_live"));
        prefs.setUserId("2");
        assertEquals("", db.getFilterIds("filter_live"));
    }

    /** A finished download as the download service records it: its row, its icon and its file. */
    @Test
    public void aFinishedDownloadIsListedAndKnown() throws Exception {
        // The item's icon and stream URLs point at the local servers, and the stored icon ends up
        // as a local file, so the servers must run. The finally block stops them even when an
        // assertion fails.
        Servers servers = Servers.start();
        try {
            DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
            File file = new File(service.getExternalFilesDir("").getAbsolutePath() + "/temp/4212345.mp4");
            file.getParentFile().mkdirs();
            file.createNewFile();
            DownloadItem item = new DownloadItem("Joe's Movie", "201", servers.url + "images/movie_201.png",
                    servers.url + "movie/demo/demo123/201.mp4", ".mp4");
            ServiceEntry entry = new ServiceEntry(service);
            // write is given an existing empty file path and a ten-byte stream of zeros.
            entry.write(file.getPath(), new StreamBuffer(new java.io.ByteArrayInputStream(new byte[10])), item);
            // The download row appears asynchronously, so the test polls up to 100 times, sleeping
            // 20 ms and draining the main looper each round.
            for (int i = 0; i < 100 && db.getDownloads().isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            DownloadItem stored = db.getDownloads().get(0);
            assertEquals("Joe's Movie", stored.name);
            // streamIcon is stored as a URI whose path names an existing local file, not the
            // server's image URL.
            assertTrue(new File(android.net.Uri.parse(stored.streamIcon).getPath()).isFile());
            // isDownloaded matches on both the stream id and the extension.
            assertTrue(db.isDownloaded("201", ".mp4"));
            assertFalse(db.isDownloaded("202", ".mp4"));
        } finally {
            servers.stop();
        }
    }
}
