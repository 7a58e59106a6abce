/*
 * start installs the fake key store, starts the servers, signs in, stores the TMDB key, and then
 * runs StreamTask for modes 0, 1 and 2 in turn. It waits for each mode to report before starting
 * the next, so the three loads never overlap. The other helpers are used afterwards to wait, count
 * GET requests, launch screens and read row texts.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.iptv.task.StreamTask;
import callback.LoadCallback;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;

import static org.junit.Assert.assertTrue;

/** What the movie, series, search and filter screens' tests share: the local panel, signed in, its lists stored. */
final class Vod {

    private Vod() {
    }

    /** Starts the servers, signs in (with the TMDB key) and stores the catalogue as the home screens do (StreamTask). */
    static Servers start() throws IOException {
        FakeKeyStore.install();
        Servers servers = Servers.start();
        Screens.signIn(servers);
        Screens.prefs().edit().putString("tmdb_key", Servers.TMDB_KEY).commit();
        for (int mode = 0; mode < 3; mode++) {
            // A one-element array lets the anonymous callback write the value it receives; null
            // means the task has not reported yet.
            String[] result = {null};
            new StreamTask(Robolectric.buildActivity(MovieActivity.class).get(), new LoadCallback() {
                public void onStart() {
                }

                public void onResult(String success, String message) {
                    result[0] = success;
                }
            }, mode).execute();
            Screens.until(() -> result[0] != null);
        }
        return servers;
    }

    /** Runs the main looper until the condition holds, and fails when it never does. */
    static void await(BooleanSupplier condition) {
        Screens.until(condition);
        // Screens.until can return with the condition still false, so this assert turns a timeout
        // into a test failure.
        assertTrue(condition.getAsBoolean());
    }

    /** How many times the servers were asked for the path (GET). */
    static int requests(Servers servers, String path) {
        // Locking the same list the servers write to keeps the count from being taken in the
        // middle of an update.
        synchronized (servers.requests) {
            // Entries are stored as method, a space, then the path, so requests(servers, "/x")
            // counts the entries equal to GET /x.
            return java.util.Collections.frequency(servers.requests, "GET " + path);
        }
    }

    /** Starts the screen with string extras given as name, value pairs. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent();
        // Extras go in pairs: open(T.class, "a", "1", "b", "2") puts a=1 and b=2, and an odd count
        // throws ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the view with the id in each row of the list. */
    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) Screens.row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
