/*
 * Drives the live-TV screen against the local panel. Each test starts signed in with the live
 * lists stored. open() waits for the first list to fill. category() taps a category row and waits
 * for the loader that tap creates to finish, then returns the channel names. The tests cover the
 * listing and playing of categories, the adult password gate, and how the player's favourite
 * button and play history feed the first two fixed lists.
 */
package lantevik.welmetro.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.config.AppConfig;
import app.iptv.IptvStore;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.Servers;
import model.LiveStreamItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Landscape, at a TV-like size, so the layouts under test are the ones used at that configuration.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LiveTvActivityTest {
    Servers servers;

    @Before
    public void setUp() throws Exception {
        // Every test begins from Live.start(): servers up, signed in, live lists stored.
        servers = Live.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /**
     * Opens the online page and returns only after the first category's channels are in
     * streamList.
     */
    static LiveTvActivity open() {
        LiveTvActivity tv = Robolectric.buildActivity(LiveTvActivity.class,
                new Intent().putExtra("pageType", "online")).setup().get();
        Screens.until(() -> !tv.streamList.isEmpty());
        return tv;
    }

    /** Taps the category at the position and waits for its channels' names. */
    static List<String> category(LiveTvActivity tv, int position) {
        // A tap replaces onlineLoader, so the old reference shows when a new load has begun.
        Object before = tv.onlineLoader;
        Screens.row(tv.findViewById(R.id.create_playlist_recycler_view), position)
                .findViewById(R.id.text_pix_header_title).performClick();
        // Waits until the loader has been replaced and its executor has finished at least one
        // task. Without both checks, the names could be read from the previous category.
        Screens.until(() -> tv.onlineLoader != before && ((ThreadPoolExecutor) tv.onlineLoader.context).getCompletedTaskCount() > 0);
        // Lets the main looper run what the finished task posted, so streamList is up to date
        // before it is read.
        Screens.idle();
        List<String> names = new ArrayList<>();
        for (Object item : tv.streamList) names.add(((LiveStreamItem) item).name);
        return names;
    }

    /** The stored categories after the three fixed lists; a category's channels; a tap plays one. */
    @Test
    public void listsTheStoredCategoriesAndPlaysAChannel() {
        LiveTvActivity tv = open();
        RecyclerView categories = tv.findViewById(R.id.create_playlist_recycler_view);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            labels.add(Screens.text(Screens.row(categories, i), R.id.text_pix_header_title));
        }
        // The positions that category() uses follow this order: 0 Favourites, 1 Recently watched,
        // 2 All, 3 News, 4 Sports, 5 Kids, 6 Adult 18+.
        assertEquals(List.of("Favourites", "Recently watched", "All", "News", "Sports", "Kids", "Adult 18+"), labels);
        assertEquals(List.of("Metro News", "World News 24"), category(tv, 3));
        assertEquals(List.of("Sport One", "Goal TV"), category(tv, 4));

        // Row 1 of the Sports grid is "Goal TV". Tapping it starts the player with currentIndex 1,
        // which is its place in that category's list.
        Screens.row(tv.findViewById(R.id.grid_recycler_list), 1).findViewById(R.id.layout_pix_card_main).performClick();
        assertEquals(ExoPlayerLiveActivity.class.getName(), shadowOf(tv).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, AppConfig.currentIndex);
        assertEquals("Goal TV", AppConfig.liveStreams.get(AppConfig.currentIndex).name);
    }

    /** A locked (adult) category opens only with the adult password; "All" leaves its channels out. */
    @Test
    public void aLockedCategoryAsksForThePassword() {
        // The adult password is stored encrypted through IptvStore, so the screen must decrypt or
        // compare it in the same form.
        Screens.prefs().edit().putString("adult_password",
                new IptvStore(RuntimeEnvironment.getApplication(), 5).encrypt("4321")).commit();
        LiveTvActivity tv = open();
        // "All" (position 2) gives five channels and leaves out the adult channel.
        assertEquals(List.of("Metro News", "World News 24", "Sport One", "Goal TV", "Cartoon Club"), category(tv, 2));

        // The locked category shows no channels until the password is given; the tap opens the
        // password dialog.
        assertEquals(List.of(), category(tv, 6));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = dialog.findViewById(R.id.edt_search);
        password.setText("1111");
        dialog.findViewById(R.id.llSearch).performClick();
        // A wrong password leaves the dialog open and sets an error on the field.
        assertEquals("Wrong password", String.valueOf(password.getError()));
        password.setText("4321");
        dialog.findViewById(R.id.llSearch).performClick();
        // After the right password, the category's channels load and the dialog closes.
        Screens.until(() -> !tv.streamList.isEmpty());
        assertFalse(dialog.isShowing());
        assertEquals("After Hours 18+", ((LiveStreamItem) tv.streamList.get(0)).name);
    }

    /** The player's favourite button and the channels it played fill the two fixed lists. */
    @Test
    public void favouritesAndRecentsComeFromThePlayer() {
        // Index 2 of the stored live list is "Sport One", so the player opens on that channel.
        Live.channels(2);
        ExoPlayerLiveActivity player = Screens.start(ExoPlayerLiveActivity.class);
        player.findViewById(R.id.b_favorite).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.favorite_add), Screens.toast());
        player.finish();

        LiveTvActivity tv = open();
        // The one channel played is now both the only favourite and the only recent channel.
        assertEquals(List.of("Sport One"), category(tv, 0));
        assertEquals(List.of("Sport One"), category(tv, 1));

        Live.channels(2);
        // The favourite button toggles, so a second press on the same channel removes it.
        Screens.start(ExoPlayerLiveActivity.class).findViewById(R.id.b_favorite).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.favorite_removed), Screens.toast());
        // Re-tapping Favourites reloads it, so the removal shows at once.
        assertEquals(List.of(), category(tv, 0));
    }
}
