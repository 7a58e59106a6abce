/*
 * Walks AddPlaylistActivity through adding a playlist, once by a URL on the local servers and once
 * by a picked file. It checks what each leaves behind: a StreamDatabase user row of type playlist,
 * the login type in the preferences, the parsed streams in IptvStore and the start of
 * PlaylistActivity. pick answers the file picker by hand through the Robolectric shadow, so no
 * chooser appears. start, until, prefs and toast come from Screens, and next comes from
 * SignInActivityTest.
 */
package lantevik.welmetro.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import app.iptv.IptvStore;
import app.storage.StreamDatabase;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;
import model.UserAccount;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AddPlaylistActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        servers = Servers.start();
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    @Test
    public void aPlaylistByUrlIsLoadedSavedAndItsHomeOpens() {
        AddPlaylistActivity activity = start(AddPlaylistActivity.class);
        activity.findViewById(R.id.tv_tab_url).performClick();
        activity.etName.setText("Panel list");
        // The address asks the local servers' get.php for the test account's list with type
        // m3u_plus.
        activity.etUrl.setText(servers.url + "get.php?username=demo&password=demo123&type=m3u_plus");
        activity.findViewById(R.id.btn_add).performClick();
        // Adding finishes asynchronously, so until waits for the screen to finish before the
        // stored results are read.
        until(activity::isFinishing);

        assertEquals(PlaylistActivity.class.getName(), SignInActivityTest.next(activity));
        UserAccount stored = new StreamDatabase(app).getUsers().get(0);
        assertEquals("Panel list", stored.name);
        assertEquals("playlist", stored.userType);
        assertEquals("playlist", prefs().getString("login_type", ""));
        // The first stream parsed from the served list is Metro News.
        assertEquals("Metro News", new IptvStore(app, 6).getPlaylistStreams().get(0).name);

        PlaylistActivity home = start(PlaylistActivity.class);
        // The playlist home's live TV button opens LiveTvActivity with pageType set to playlist.
        home.findViewById(R.id.btn_live_tv).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(LiveTvActivity.class.getName(), live.getComponent().getClassName());
        assertEquals("playlist", live.getStringExtra("pageType"));
    }

    /** Taps the file box and answers the file picker with the file. */
    private static void pick(AddPlaylistActivity activity, File file) {
        // Clears earlier toasts so that a toast read afterwards belongs to this pick.
        ShadowToast.reset();
        activity.file.performClick();
        // The tap must have started a GET_CONTENT picker for a result. receiveResult then delivers
        // RESULT_OK with the file's URI, as if the user had chosen it.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void aPickedM3uFileIsReadAndAnyOtherFileRefused() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        File notes = new File(app.getCacheDir(), "notes.txt");
        File list = new File(app.getCacheDir(), "home.m3u");
        Files.writeString(notes.toPath(), "hello");
        // A one-entry M3U whose stream is on the local servers. The title after the comma, Local
        // One, is the name the store should report.
        Files.writeString(list.toPath(), "#EXTM3U\n#EXTINF:-1 group-title=\"News\",Local One\n" + servers.url + "live/demo/demo123/101.ts\n");
        AddPlaylistActivity activity = start(AddPlaylistActivity.class);
        activity.etName.setText("File list");

        // A .txt file is refused with the invalid-file toast and leaves fileUrl empty, so pressing
        // add does not finish the screen.
        pick(activity, notes);
        assertEquals(activity.getString(R.string.err_file_invalid), toast());
        assertEquals("", activity.fileUrl);
        activity.findViewById(R.id.btn_add).performClick();
        assertFalse(activity.isFinishing());

        pick(activity, list);
        // An accepted file shows its file name in tvName, and the user row later stores the file's
        // URI as its URL.
        assertEquals("home.m3u", activity.tvName.getText().toString());
        activity.findViewById(R.id.btn_add).performClick();
        until(activity::isFinishing);
        assertEquals(PlaylistActivity.class.getName(), SignInActivityTest.next(activity));
        assertEquals("Local One", new IptvStore(app, 6).getPlaylistStreams().get(0).name);
        assertEquals(Uri.fromFile(list).toString(), new StreamDatabase(app).getUsers().get(0).userUrl);
    }
}
