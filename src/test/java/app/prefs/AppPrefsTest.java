/*
 * Checks AppPrefs against the login data that LoginTask produces. A panel login against the local
 * test servers is stored with setLoginDetails and read back. The panel URL is then built from a
 * hand-made LoginInfo for each protocol.
 */
package app.prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.iptv.task.LoginTask;
import app.util.AppUtils;
import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;
import model.LoginInfo;

import static org.junit.Assert.assertEquals;

/** The stored login: what a panel login leaves in the preferences, and the panel URL built from it. */
@RunWith(RobolectricTestRunner.class)
public class AppPrefsTest {
    Servers servers;
    AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication(), 18);

    @Before
    public void start() throws Exception {
        servers = Servers.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void aLoginStoresTheAccountAndThePanelAddress() {
        // The typed address is servers.url without its trailing slash, yet the URL stored
        // afterwards ends in one, as the getServerUrl check shows.
        String typed = servers.url.substring(0, servers.url.length() - 1);
        LoginTask login = new LoginTask(null, typed, AppUtils.buildLoginForm(Panel.USER, Panel.PASS));
        // doInBackground is called directly, so the login runs on the test thread. It returns "1"
        // on success and "0" both for a refused password and for an unreachable server, as the
        // last two checks show.
        assertEquals("1", login.doInBackground());
        assertEquals("m3u8,ts", login.formats);
        prefs.setLoginDetails(login.user, login.server);
        assertEquals(Panel.USER + " " + Panel.PASS + " Active", prefs.getUserName() + " " + prefs.getPassword() + " " + prefs.getString("status"));
        assertEquals(servers.url + "player_api.php", prefs.getServerUrl("player_api.php"));

        assertEquals("0", new LoginTask(null, typed, AppUtils.buildLoginForm(Panel.USER, "wrong")).doInBackground());
        servers.stop();
        assertEquals("0", new LoginTask(null, typed, AppUtils.buildLoginForm(Panel.USER, Panel.PASS)).doInBackground());
    }

    @Test
    public void thePanelUrlTakesThePortOfItsProtocol() {
        LoginInfo server = new LoginInfo();
        server.url = "panel.example";
        server.port = "8080";
        server.httpsPort = "8443";
        server.serverProtocol = "https";
        // With https, httpsPort rather than port goes into the URL. The second case shows that
        // http with an empty port leaves the port out entirely.
        prefs.setLoginDetails(new model.LoginResult(), server);
        assertEquals("https://panel.example:8443/live/", prefs.getServerUrl("live/"));
        server.serverProtocol = "http";
        server.port = "";
        prefs.setLoginDetails(new model.LoginResult(), server);
        assertEquals("http://panel.example/", prefs.getServerUrl());
    }
}
