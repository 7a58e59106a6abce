package lantevik.welmetro.activity.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class GlossyActivityTest {
    private Servers servers;
    private SharedPreferences prefs;

    /** A signed-in panel account (the local panel), with the sections' load dates given. */
    @Before
    public void signIn() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
        String[] hostPort = servers.url.substring(7, servers.url.length() - 1).split(":");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("APPLICATION_ID_sp_welmetro", Context.MODE_PRIVATE);
        prefs.edit().putString("login_type", "stream").putBoolean("islogged", true)
                .putString("username", Panel.USER).putString("password", Panel.PASS)
                .putString("url", hostPort[0]).putString("port", hostPort[1]).putString("server_protocol", "http").commit();
    }

    @After
    public void stop() {
        servers.stop();
    }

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
        String now = String.valueOf(System.currentTimeMillis());
        prefs.edit().putString("date_tv", now).putString("date_movies", now).putString("date_series", now).commit();
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        int[] tiles = {R.id.ll_tv, R.id.ll_movies, R.id.ll_series, R.id.ll_fav, R.id.ll_recent, R.id.cl_menu_10,
                R.id.cl_menu_2, R.id.cl_menu_1, R.id.cl_menu_3, R.id.cl_menu_6, R.id.cl_menu_7};
        Class<?>[] screens = {LiveTvActivity.class, MovieActivity.class, SeriesActivity.class, CategoriesActivity.class,
                MultipleScreenActivity.class, CatchUpActivity.class, RadioActivity.class, DownloadActivity.class,
                NotificationsActivity.class, ProfileActivity.class, SettingActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertEquals(screens[i].getName(), opened(home, tiles[i]));
        }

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

        assertEquals(null, opened(home, R.id.ll_tv));
        until(() -> !prefs.getString("date_tv", "").isEmpty());
        assertEquals(7, new IptvStore(home, 6).getLiveCount());
        assertEquals("Last update: just now", date.getText().toString());
        until(() -> home.findViewById(R.id.tv_dash_loading).getVisibility() == View.GONE);
        assertEquals(LiveTvActivity.class.getName(), opened(home, R.id.ll_tv));
    }

    /** A tile that needs the live lists asks first while none are loaded, and the answer loads them. */
    @Test
    public void liveListsAreAskedForBeforeTheCategories() {
        GlossyActivity home = Robolectric.buildActivity(GlossyActivity.class).setup().get();
        assertEquals(null, opened(home, R.id.ll_fav));
        Dialog ask = ShadowDialog.getLatestDialog();
        confirm();
        assertFalse(ask.isShowing());
        until(() -> !prefs.getString("date_tv", "").isEmpty());
        assertTrue(prefs.getBoolean("islogged", false));
        assertEquals(CategoriesActivity.class.getName(), opened(home, R.id.ll_fav));
    }
}
