/*
 * Robolectric tests of each theme's home screen against the local panel. The @Before step writes a
 * signed-in stream account straight into the preferences, with host and port cut from servers.url.
 * allLoaded dates every section so that tiles open their screens at once. tilesOpen runs one
 * shared check per theme, given its tile ids. The Glossy tests add more tiles, logout, and the
 * paths that load or ask first. until pumps the main looper within a bounded number of rounds.
 */
package lantevik.welmetro.activity.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.iptv.IptvStore;

import lantevik.welmetro.R;
import lantevik.welmetro.activity.CatchUpActivity;
import lantevik.welmetro.activity.CategoriesActivity;
import lantevik.welmetro.activity.DownloadActivity;
import lantevik.welmetro.activity.LiveTvActivity;
import lantevik.welmetro.activity.MovieActivity;
import lantevik.welmetro.activity.MultipleScreenActivity;
import lantevik.welmetro.activity.NotificationsActivity;
import lantevik.welmetro.activity.ProfileActivity;
import lantevik.welmetro.activity.RadioActivity;
import lantevik.welmetro.activity.SeriesActivity;
import lantevik.welmetro.activity.SettingActivity;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home themes: each starts signed in and its tiles open their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class HomeThemesTest {
    private Servers servers;
    /**
     * The preferences file is opened by name so the test can seed and inspect the values the
     * screens read.
     */
    private SharedPreferences prefs;

    /** A signed-in panel account (the local panel). */
    @Before
    public void signIn() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        String[] hostPort = servers.url.substring(7, servers.url.length() - 1).split(":");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        // These keys mark a logged-in stream account, so each theme starts signed in without going
        // through a sign-in screen.
        prefs.edit().putString("login_type", "stream").putBoolean("islogged", true)
                .putString("username", Panel.USER).putString("password", Panel.PASS)
                .putString("url", hostPort[0]).putString("port", hostPort[1]).putString("server_protocol", "http").commit();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Up to 200 rounds, each advancing the main looper's clock by 500 ms and then sleeping 20 ms
     * of real time so work on other threads can progress. It returns when the condition holds or
     * the rounds run out, and callers assert afterwards.
     */
    private static void until(BooleanSupplier done) {
        for (int round = 0; round < 200 && !done.getAsBoolean(); round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Every section counts as loaded, so a tile opens its screen without loading first. */
    private void allLoaded() {
        String now = String.valueOf(System.currentTimeMillis());
        prefs.edit().putString("date_tv", now).putString("date_movies", now).putString("date_series", now).commit();
    }

    /**
     * Starts the theme with every section loaded and clicks its live TV, movies, series and settings tiles in turn, each of
     * which must open its screen; then lets the start's own work land (the account read again from
     * the panel and, where {@code cover} is not 0, the relay's poster) and closes the theme, which
     * closes its database.
     */
    private void tilesOpen(Class<? extends Activity> theme, int cover, int live, int movies, int series, int settings) {
        allLoaded();
        // The controller is kept so that the theme can be paused, stopped and destroyed at the
        // end.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(theme).setup();
        Activity home = screen.get();
        int[] tiles = {live, movies, series, settings};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            // getNextStartedActivity consumes each intent, so every check sees only its own
            // click's launch; a click that starts nothing yields null and fails the match.
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next == null ? null : next.getComponent().getClassName());
        }
        // The theme's start work counts as done once exp_date has been filled from the panel's
        // account and, when a cover id is given, that image holds a network-loaded drawable.
        BooleanSupplier started = () -> !prefs.getString("exp_date", "").isEmpty()
                && (cover == 0 || fromNet(home.findViewById(cover)));
        until(started);
        assertTrue(started.getAsBoolean());
        screen.pause().stop().destroy();
    }

    private static boolean fromNet(ImageView view) {
        // Matched by simple class name; a null drawable or any other drawable, such as a
        // placeholder shown before the image arrives, counts as not loaded.
        Drawable d = view.getDrawable();
        return d != null && d.getClass().getSimpleName().equals("PicassoDrawable");
    }

    /**
     * Clicks a tile and returns the class name of the activity it started, or null when the tile
     * started none, as when it loads or asks first.
     */
    private String opened(GlossyActivity home, int tile) {
        home.findViewById(tile).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_yes).performClick();
    }

    /** With every section loaded, each tile opens its screen and the logout tile signs out to the users list. */
    @Test
    public void tilesOpenTheirScreens() {
        allLoaded();
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // Tiles and expected screens are paired by index, so both arrays must keep the same order
        // and length.
        int[] tiles = {R.id.ll_tv, R.id.ll_movies, R.id.ll_series, R.id.ll_fav, R.id.ll_recent, R.id.cl_menu_10,
                R.id.cl_menu_2, R.id.cl_menu_1, R.id.cl_menu_3, R.id.cl_menu_6, R.id.cl_menu_7};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, CategoriesActivity.class,
                MultipleScreenActivity.class, CatchUpActivity.class, RadioActivity.class, DownloadActivity.class,
                NotificationsActivity.class, ProfileActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), opened(home, tiles[i]));
        }

        // cl_menu_5 is the logout tile: it asks for confirmation, and the yes answer clears
        // islogged, opens the users list and finishes the home.
        home.findViewById(R.id.cl_menu_5).performClick();
        confirm();
        assertEquals(UsersListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(prefs.getBoolean("islogged", true));
        assertTrue(home.isFinishing());
    }

    /** A live TV tile with nothing loaded loads the panel's lists into the store and dates the section. */
    @Test
    public void liveTileLoadsTheStoreFromThePanel() {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        TextView date = home.findViewById(R.id.tv_dash_time);
        assertEquals("", date.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_dash_loading).getVisibility());

        // With date_tv unset, the live tile starts nothing and loads instead. The store then holds
        // the local panel's 7 live streams, and the date label reads just now.
        assertEquals(null, opened(home, R.id.ll_tv));
        until(() -> !prefs.getString("date_tv", "").isEmpty());
        assertEquals(7, new IptvStore(home, 6).getLiveCount());
        assertEquals("Last update: just now", date.getText().toString());
        // The loading row hides only after the load ends, and only then does the same tile open
        // LiveTvActivity.
        until(() -> home.findViewById(R.id.tv_dash_loading).getVisibility() == View.GONE);
        assertEquals(LiveTvActivity.class.getName(), opened(home, R.id.ll_tv));
    }

    /** A tile that needs the live lists asks first while none are loaded, and the answer loads them. */
    @Test
    public void liveListsAreAskedForBeforeTheCategories() {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        // The favourites tile needs the live lists; with none loaded it starts nothing and shows a
        // question dialog instead.
        assertEquals(null, opened(home, R.id.ll_fav));
        Dialog ask = ShadowDialog.getLatestDialog();
        // Answering yes closes the dialog and starts the live load; once date_tv is set, the same
        // tile opens the categories and the account stays signed in.
        confirm();
        assertFalse(ask.isShowing());
        until(() -> !prefs.getString("date_tv", "").isEmpty());
        assertTrue(prefs.getBoolean("islogged", false));
        assertEquals(CategoriesActivity.class.getName(), opened(home, R.id.ll_fav));
    }

    @Test
    public void oneUi() {
        // A cover id of 0 skips the poster wait, for themes that have no poster to load.
        tilesOpen(OneUIActivity.class, 0, R.id.card_live, R.id.card_movies, R.id.card_series, R.id.btn_settings);
    }

    @Test
    public void christmas() {
        tilesOpen(ChristmasActivity.class, 0, R.id.card_live, R.id.card_movies, R.id.card_series, R.id.btn_settings);
    }

    @Test
    public void vui() {
        tilesOpen(VUIActivity.class, 0, R.id.card_live, R.id.card_movies, R.id.card_series, R.id.btn_settings);
    }

    @Test
    public void blackPanther() {
        tilesOpen(BlackPantherActivity.class, 0, R.id.card_live, R.id.card_movies, R.id.card_series, R.id.btn_settings);
    }

    /** Also: a reload that succeeds ends with the tile's loading row hidden. */
    @Test
    public void movieUi() {
        tilesOpen(MovieUiActivity.class, 0, R.id.card_live, R.id.card_movies, R.id.card_series, R.id.btn_settings);
        ActivityController<MovieUiActivity> screen = Robolectric.buildActivity(MovieUiActivity.class).setup();
        MovieUiActivity home = screen.get();
        // A long press on the live card reloads that section. The wait ends on the refresh_success
        // toast, and after it the live loading row must be gone.
        home.findViewById(R.id.card_live).performLongClick();
        String success = home.getString(R.string.refresh_success);
        until(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(success, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.ll_live_loading).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void halloween() {
        tilesOpen(HalloweenActivity.class, 0, R.id.ll_tv, R.id.ll_movies, R.id.ll_series, R.id.iv_setting);
    }

    @Test
    public void ramadan() {
        // Ramadan and Sports pass a real cover id, so their run also waits for a network-loaded
        // poster.
        tilesOpen(RamadanActivity.class, R.id.coverImg, R.id.card_stream_live_tv, R.id.card_stream_movie, R.id.card_stream_series,
                R.id.tv_all_fav_channels);
    }

    @Test
    public void sports() {
        tilesOpen(SportsActivity.class, R.id.img_poster, R.id.tvtv_fixture, R.id.tv_movies_fixture, R.id.tv_series_fixture, R.id.tv_settings);
    }
}
