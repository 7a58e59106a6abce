/*
 * Checks AppUtils.postWithRetry against the local test servers. The request log in
 * servers.requests shows how many calls were made and in what order.
 */
package app.util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lantevik.welmetro.testing.Panel;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertEquals;

/** The app's HTTP layer as the tasks use it: a form posted to the panel, with its fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    Servers servers;

    @Before
    public void start() throws Exception {
        servers = Servers.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void anErrorAnswerIsRetriedThenAskedByQueryAndNoServerGivesNothing() {
        // The refused-login body comes back unchanged after a single request. That is why the log
        // check below starts at index 1.
        assertEquals("{\"user_info\":{\"auth\":0}}", AppUtils.postWithRetry(servers.url + "player_api.php",
                AppUtils.buildFormRequest("get_live_streams", Panel.USER, "wrong")));

        String answer = AppUtils.postWithRetry(servers.url + "get.php", AppUtils.buildFormRequest("get_live_streams", Panel.USER, "wrong"));
        assertEquals("Not Found", answer);
        String get = "GET get.php?username=demo&password=wrong&action=get_live_streams";
        // For the unknown page the form is POSTed three times, then sent three times as a GET
        // query, and the last answer is returned.
        assertEquals(List.of("POST get.php", "POST get.php", "POST get.php", get, get, get),
                servers.requests.subList(1, servers.requests.size()));

        servers.stop();
        // With no server at all the result is an empty string rather than an exception.
        assertEquals("", AppUtils.postWithRetry(servers.url + "player_api.php", AppUtils.buildLoginForm(Panel.USER, Panel.PASS)));
    }
}
