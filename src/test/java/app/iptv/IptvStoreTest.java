/*
 * Robolectric tests that start local test servers and fill a kind 6 IptvStore with five panel
 * lists posted for the test user. They then check the store's readers: listing by type and
 * category, category ordering, name search, playlist splitting and group naming. A last test
 * checks the kind 5 cipher. Each test gets fresh servers and a freshly filled store from load, and
 * stop shuts the servers afterwards.
 */
package app.iptv;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.iptv.task.LoginTask;
import app.util.AppUtils;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.Category;
import model.LiveStreamItem;
import model.MovieItem;
import model.SeriesItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The stored catalogue (IptvStore kind 6) as the panel fills it, and the store's cipher (kind 5). */
@RunWith(RobolectricTestRunner.class)
public class IptvStoreTest {
    /**
     * The Robolectric application context, shared by every IptvStore these tests build.
     */
    Context context = RuntimeEnvironment.getApplication();
    Servers servers;
    IptvStore store;

    @Before
    public void load() throws Exception {
        servers = Servers.start();
        // Kind 6 is the catalogue store the readers below use; the cipher test builds kind 5
        // stores instead.
        store = new IptvStore(context, 6);
        // As StreamTask stores them: each list as the panel sends it.
        String[][] keys = {{"json_live_cat", "get_live_categories"}, {"json_live", "get_live_streams"},
                {"json_movie_cat", "get_vod_categories"}, {"json_movie", "get_vod_streams"}, {"json_series", "get_series"}};
        // Each pair is a store key and the panel action for it; the reply text is stored as
        // returned, so each reader below turns that text into items itself.
        for (String[] key : keys) {
            store.putString(key[0], AppUtils.postWithRetry(servers.url + "player_api.php",
                    AppUtils.buildFormRequest(key[1], Panel.USER, Panel.PASS)));
        }
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Maps each item to its name by trying LiveStreamItem, MovieItem and SeriesItem in turn and
     * casting anything else to Category, so a list of another type fails with ClassCastException.
     */
    static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof LiveStreamItem ? ((LiveStreamItem) item).name : item instanceof MovieItem
                    ? ((MovieItem) item).name : item instanceof SeriesItem ? ((SeriesItem) item).name : ((Category) item).name);
        }
        return names;
    }

    @Test
    public void storedListsKeepTypesCategoriesAndHideAdultNames() {
        // The channel list holds neither the radio entry nor the adult channel, which the same
        // panel's M3U lists as After Hours 18+.
        assertEquals(List.of("Metro News", "World News 24", "Sport One", "Goal TV", "Cartoon Club"), names(store.getLiveStreams()));
        assertEquals(List.of("Radio Metro"), names(store.getLiveRadioStreams()));
        // Category "2" yields its two sports channels in panel order.
        assertEquals(List.of("Sport One", "Goal TV"), names(store.getLiveStreamsByCategory("2")));
        // Only categories with archived channels appear: Kids, a live category with id "3", is
        // missing here.
        assertEquals(List.of("News", "Sports"), names(store.getArchiveCategories()));
        assertEquals(List.of("Metro News"), names(store.getArchiveStreamsByCategory("1")));
        assertEquals("Kids", store.getCategory("3").name);
        assertEquals(List.of("Iron Harbor", "Fast Lane"), names(store.getMoviesByCategory("10")));
        assertEquals("201", store.getMoviesByCategory("10").get(0).streamId);
        assertEquals(List.of("City Watch", "Home Ground"), names(store.getAllSeries()));
        // An unknown category gives an empty list rather than an error.
        assertTrue(store.getSeriesByCategory("99").isEmpty());
    }

    @Test
    public void orderedCategoriesPutTheChosenIdsFirst() {
        // "3, x,1" moves 3 (Kids) and then 1 (News) to the front in that order, ignores x, and
        // leaves Sports and Adult 18+ in panel order.
        assertEquals(List.of("Kids", "News", "Sports", "Adult 18+"), names(store.getOrderedCategories("json_live_cat", "3, x,1")));
        // An empty choice keeps the panel's order unchanged.
        assertEquals(List.of("News", "Sports", "Kids", "Adult 18+"), names(store.getOrderedCategories("json_live_cat", "")));
    }

    @Test
    public void searchesMatchAnyCaseFromTwoLetters() {
        // Matching ignores case both ways: METRO finds Metro News, and wAtCh finds City Watch
        // below.
        assertEquals(List.of("Metro News"), names(store.searchLiveStreams("METRO")));
        // A one-letter query returns nothing, even though several names contain m.
        assertTrue(store.searchLiveStreams("m").isEmpty());
        assertEquals(List.of("Fast Lane"), names(store.searchMovies("lane")));
        assertEquals(List.of("City Watch"), names(store.searchSeries("wAtCh")));
    }

    /** The panel's M3U, saved by the playlist sign-in: stream URLs are channels, the rest movies. */
    @Test
    public void aSavedPlaylistSplitsChannelsFromMovies() {
        // LoginTask fetches the panel's M3U over HTTP and saves it into the store, and "1" is its
        // success status; the boolean is false here for a web URL, while LoginTaskTest passes true
        // for a local file.
        assertEquals("1", new LoginTask(context, false, servers.url + "get.php?username=demo&password=demo123&type=m3u_plus", null).doInBackground());
        List<LiveStreamItem> channels = store.getPlaylistStreams();
        // Unlike getLiveStreams, the playlist list keeps After Hours 18+ just as the M3U gives it.
        assertEquals(List.of("Metro News", "World News 24", "Sport One", "Goal TV", "Cartoon Club", "After Hours 18+"), names(channels));
        // A playlist channel's streamId is the full stream URL, and its categoryId is the
        // group-title text, here News.
        assertEquals(servers.url + "live/demo/demo123/101.ts", channels.get(0).streamId);
        assertEquals("News", channels.get(0).categoryId);
        assertEquals(List.of("Iron Harbor", "Fast Lane", "Laugh Track", "Quiet River"), names(store.getPlaylistMovies()));
        // One entry per movie, repeats included, so two action movies give Action twice.
        assertEquals(List.of("Action", "Action", "Comedy", "Drama"), names(store.getPlaylistGroups(1)));
    }

    /** An entry without a group-title is listed in the default group, where its channel is. */
    @Test
    public void anEntryWithoutAGroupIsInTheDefaultGroup() {
        // Two raw entries shaped like the M3U reader's maps: one with only a url, one with a group
        // and a url.
        LinkedHashMap<String, String> loose = new LinkedHashMap<>(), news = new LinkedHashMap<>();
        loose.put("url", "http://tv/live/9.ts");
        news.put("group", "News");
        news.put("url", "http://tv/live/1.ts");
        store.savePlaylist(new ArrayList<>(List.of(loose, news)));
        // Groups follow entry order, so Default group from the first entry comes before News.
        assertEquals(List.of("Default group", "News"), names(store.getPlaylistGroups(4)));
    }

    @Test
    public void theCipherHidesValuesAndReadsThemAfterARestart() {
        // Installed before any kind 5 store is made, so both cipher stores below use the fake key
        // store.
        FakeKeyStore.install();
        IptvStore cipher = new IptvStore(context, 5);
        // The sealed text must not show the plain value.
        String sealed = cipher.encrypt("pässwörd 1");
        assertTrue(!sealed.contains("pässwörd"));
        // Sealing the same value twice gives different text, so equal values cannot be spotted by
        // comparing sealed ones.
        assertNotEquals(sealed, cipher.encrypt("pässwörd 1"));
        // A second, newly built store opens the seal, so the key does not live in one instance.
        assertEquals("pässwörd 1", new IptvStore(context, 5).decrypt(sealed));
        // Sealing null comes back as the text "null", and the next line shows that opening a value
        // that was never sealed gives "null" too.
        assertEquals("null", cipher.decrypt(cipher.encrypt(null)));
        assertEquals("null", cipher.decrypt("bm90IHNlYWxlZA=="));
    }
}
