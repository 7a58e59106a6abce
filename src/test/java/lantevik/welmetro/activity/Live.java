/*
 * Shared setup for the live-TV screen tests. start() brings up the local servers, signs in, and
 * runs the same StreamTask the home screens run, blocking until its callback reports, so the live
 * lists are stored before any screen opens. channels() fills the app-wide AppConfig.liveStreams
 * from that store and sets AppConfig.currentIndex, so a player started afterwards plays that
 * entry. text() and requested() read a view's text and the servers' request log.
 */
package lantevik.welmetro.activity;

import android.app.Activity;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.util.ArrayList;

import app.config.AppConfig;
import app.iptv.IptvStore;
import app.iptv.task.StreamTask;
import callback.LoadCallback;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;
import model.LiveStreamItem;

import org.robolectric.RuntimeEnvironment;

/** What the live screens' tests share: the local panel, signed in, its live lists stored. */
final class Live {

    private Live() {
    }

    /** Starts the servers, signs in and loads the live lists as the home screens do (StreamTask). */
    static Servers start() throws IOException {
        FakeKeyStore.install();
        Servers servers = Servers.start();
        Screens.signIn(servers);
        // A one-element array, because the anonymous callback can only assign into a captured
        // final variable.
        String[] result = {null};
        new StreamTask(Robolectric.buildActivity(LiveTvActivity.class).get(), new LoadCallback() {
            public void onStart() {
            }

            public void onResult(String success, String message) {
                result[0] = success;
            }
        }, 0).execute();
        // Waits only until onResult has reported something; whether the load succeeded is not
        // checked here.
        Screens.until(() -> result[0] != null);
        return servers;
    }

    /** Hands the stored live channels to the player at the position, as the channel lists do. */
    static ArrayList<LiveStreamItem> channels(int position) {
        // The static list is cleared before filling, so the list does not carry over entries from
        // an earlier call or test.
        AppConfig.liveStreams.clear();
        AppConfig.liveStreams.addAll(new IptvStore(RuntimeEnvironment.getApplication(), 6).getLiveStreams());
        AppConfig.currentIndex = position;
        return AppConfig.liveStreams;
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Whether the panel was asked for the path (a stream, with its query if any). */
    static boolean requested(Servers servers, String path) {
        // Reads the log under the list's own lock, the same object the servers' recording can
        // synchronize on.
        synchronized (servers.requests) {
            // Entries are kept as method plus path, for example "GET live/demo/demo123/103.m3u8".
            return servers.requests.contains("GET " + path);
        }
    }
}
