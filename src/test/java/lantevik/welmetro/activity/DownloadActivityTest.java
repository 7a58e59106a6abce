/*
 * Robolectric tests for movie downloads: the details screen's download button sends a start
 * command to DownloadService, the service writes the file and a download_movie row, and
 * DownloadActivity lists, plays and deletes it. The notification is checked by applying the
 * service's remoteViews into a throwaway layout. The static item queue is shared across tests, so
 * the progress test clears what it adds.
 */
package lantevik.welmetro.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

import app.adapter.ItemViewHolder;
import app.progress.ProgressInputStream;
import app.storage.StreamDatabase;
import app.welmetro.listeners.ProgressReporter;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.FakeKeyStore;
import lantevik.welmetro.testing.Servers;
import model.DownloadItem;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class DownloadActivityTest {
    /**
     * Setup grants READ_MEDIA_VIDEO and registers PicassoProvider so the screens can load the
     * movie icon under Robolectric.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private Servers servers;

    @Before
    public void setUp() throws Exception {
        FakeKeyStore.install();
        Robolectric.setupContentProvider(PicassoProvider.class);
        servers = Servers.start();
        signIn(servers);
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    }

    @After
    public void tearDown() {
        servers.stop();
    }

    /** The details screen's download button: the service command it sends, or null. */
    private Intent askForDownload() {
        // Movie 201 with an icon on the test server; the name becomes the listed title.
        Intent intent = new Intent(app, DetailsMovieActivity.class).putExtra("stream_id", "201")
                .putExtra("stream_name", "Iron Harbor").putExtra("stream_icon", servers.url + "images/movie_201.png");
        DetailsMovieActivity details = Robolectric.buildActivity(DetailsMovieActivity.class, intent).setup().get();
        // Idle lets the info load finish before the download button is pressed.
        idle();
        details.findViewById(R.id.play).performClick();
        // The button sends a service command, not an activity start.
        return shadowOf(app).getNextStartedService();
    }

    private DownloadService download(Intent command) {
        // The command is delivered as start id 1 on a freshly created service.
        DownloadService service = Robolectric.buildService(DownloadService.class, command).create().startCommand(0, 1).get();
        StreamDatabase db = new StreamDatabase(app);
        // All three must hold: the queue finished, no download running, and the row saved.
        until(() -> service.isFinished && service.downloadCount == 0
                && DatabaseUtils.queryNumEntries(db.database, "download_movie") > 0);
        return service;
    }

    /** A movie is downloaded from the panel under a notification, then listed, played and deleted. */
    @Test
    public void downloadsListsPlaysAndDeletesAMovie() {
        Intent command = askForDownload();
        assertEquals(servers.url + "movie/demo/demo123/201.mp4", command.getStringExtra("downloadUrl"));
        DownloadService service = download(command);
        // The file lands at the path and name from the command, with all of the server's stream
        // bytes.
        File file = new File(command.getStringExtra("file_path"), command.getStringExtra("file_name"));
        assertEquals(Servers.STREAM_BYTES, file.length());
        // Applying the remote views into a throwaway layout lets the notification's text and bar
        // be read.
        View notification = service.remoteViews.apply(app, new FrameLayout(app));
        assertEquals("1/1 finished", text(notification, R.id.timeText));
        assertEquals(100, ((ProgressBar) notification.findViewById(R.id.progressBar)).getProgress());

        DownloadActivity screen = start(DownloadActivity.class);
        until(() -> screen.recyclerView.getAdapter() != null);
        View row = row(screen.recyclerView, 0);
        ItemViewHolder holder = (ItemViewHolder) screen.recyclerView.getChildViewHolder(row);
        assertEquals("Iron Harbor", holder.title.getText().toString());
        // A tap plays the local file by its absolute path as a "download".
        holder.rootView.performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("download", play.getStringExtra("player_type"));
        assertEquals(file.getAbsolutePath(), play.getStringExtra("video_url"));

        // A long click asks first; yes deletes the file, the list row and the table row.
        holder.rootView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_msg_yes).performClick();
        idle();
        assertFalse(file.exists());
        assertEquals(0, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(0, DatabaseUtils.queryNumEntries(new StreamDatabase(app).database, "download_movie"));
    }

    /** The file takes a random number and five digits of the clock; a movie already downloaded is refused. */
    @Test
    public void namesTheFileAndRefusesASecondCopy() {
        Intent command = askForDownload();
        assertEquals("com.mydownload.action.START", command.getAction());
        // Five to eleven digits, then .mp4.
        assertTrue(command.getStringExtra("file_name"), command.getStringExtra("file_name").matches("\\d{5,11}\\.mp4"));
        assertTrue(command.getStringExtra("file_path").endsWith(File.separator + "temp"));
        download(command);
        // The second request sends no command and only shows the toast.
        assertNull(askForDownload());
        assertEquals("Already downloaded", toast());
    }

    /** Progress is the share of the file read, shown on the notification while the file is at the head of the queue. */
    @Test
    public void reportsTheShareRead() throws Exception {
        DownloadService service = download(askForDownload());
        // Added to the static queue so its progress is the one reported; it is cleared at the end
        // so later tests start with an empty queue.
        DownloadItem item = new DownloadItem("Fast Lane", "202", "", "", "mkv");
        DownloadService.itemList.add(item);
        ProgressReporter reporter = new ProgressReporter();
        reporter.target = service;
        // The total is 1000 bytes, so reading 250 of them is a share of 25.
        ProgressInputStream in = new ProgressInputStream(new ByteArrayInputStream(new byte[1000]), reporter, 1000);
        // The read runs on its own thread and is joined; idle then runs whatever it posted to the
        // main looper before the progress is checked.
        Thread half = new Thread(() -> {
            try {
                in.read(new byte[250], 0, 250);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        half.start();
        half.join();
        idle();
        assertEquals(25, item.progress);
        View notification = service.remoteViews.apply(app, new FrameLayout(app));
        assertEquals(25, ((ProgressBar) notification.findViewById(R.id.progressBar)).getProgress());
        DownloadService.itemList.clear();
    }
}
