package lantevik.welmetro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class LocalStorageActivityTest {

    /** The device's media store (authority "media"), holding two videos. */
    public static class Videos extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as ready once created.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection and sort order are ignored, so every query returns both rows.
            // The drop to one row after a search therefore comes from the screen's own filtering.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "_data"});
            cursor.addRow(new Object[]{1, "Beach Day", "/storage/emulated/0/Movies/beach.mp4"});
            cursor.addRow(new Object[]{2, "City Night", "/storage/emulated/0/Movies/city.mp4"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // The remaining operations are stubs: no type, and nothing inserted, deleted or
            // updated.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(Videos.class).create("media");
    }

    /** The device's videos are listed, found by name and played from their path. */
    @Test
    public void listsSearchesAndPlaysTheVideos() {
        // Granted before start, so the screen loads the list without asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        LocalStorageActivity screen = start(LocalStorageActivity.class);
        // The adapter is set only once the videos have been read.
        until(() -> screen.storageAdapter != null);
        assertEquals(2, screen.fileRecycler.getAdapter().getItemCount());
        ((EditText) screen.findViewById(R.id.et_search)).setText("city");
        // The filter applies after the text changes, so the test waits for the count to fall from
        // 2 to 1.
        until(() -> screen.fileRecycler.getAdapter().getItemCount() == 1);
        assertEquals(1, screen.fileRecycler.getAdapter().getItemCount());
        View row = row(screen.fileRecycler, 0);
        // The subtitle shows the path below the storage root:
        // "/storage/emulated/0/Movies/city.mp4" shows as "Movies/city.mp4".
        assertEquals("Movies/city.mp4", text(row, R.id.txt_pix_image_text_subtitle));
        row.findViewById(R.id.layout_pix_image_text_main_touch).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("local", play.getStringExtra("player_type"));
        assertEquals("City Night", play.getStringExtra("video_name"));
        assertEquals("/storage/emulated/0/Movies/city.mp4", play.getStringExtra("video_url"));
    }

    /** Without the permission it is asked for; refused, a toast says so; granted, the list loads. A picked video plays. */
    @Test
    public void asksForThePermissionAndPlaysAPickedVideo() {
        LocalStorageActivity screen = start(LocalStorageActivity.class);
        // Without the permission, the screen starts a permission request through the
        // activity-result API.
        Intent ask = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A grant result of -1 is PackageManager.PERMISSION_DENIED, which the screen reports with
        // a toast.
        shadowOf(screen).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", new int[]{-1}));
        assertEquals("Permission denied", toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        screen.findViewById(R.id.btn_select_video).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked URI goes to the player unchanged as video_url.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals("content://media/external/video/media/7", play.getStringExtra("video_url"));
        // The name is the URI's last path segment, "7".
        assertEquals("7", play.getStringExtra("video_name"));
    }
}
