/*
 * Tests the clear-data screen for a stream login as user 7. Beforehand it writes recent-channel
 * rows for two users and a 300,000-byte file into the cache directory. The test checks the
 * cache-size row, clears the cache and waits for the file to disappear. It then clears recent Live
 * TV twice: the first tap removes only user 7's rows, and the second tap finds nothing left.
 */
package lantevik.welmetro.activity;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import app.storage.StreamDatabase;
import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SettingClearDataActivityTest {

    /** The size row empties the cache; the Live TV row deletes the user's recent channels only, once. */
    @Test
    public void clearsTheCacheAndTheRecentChannels() throws Exception {
        prefs().edit().putString("login_type", "stream").putString("user_id", "7").commit();
        StreamDatabase db = new StreamDatabase(org.robolectric.RuntimeEnvironment.getApplication());
        // Two rows for user 7 and one for user 8, so a correct clear leaves exactly one row.
        for (String user : new String[]{"7", "7", "8"}) {
            ContentValues row = new ContentValues();
            row.put("user_id", user);
            row.put("stream_id", "1");
            db.database.insert("recent_live", null, row);
        }
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "poster.png");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // The file is large enough that the shown cache size is not "0 MB".
            out.write(new byte[300_000]);
        }
        SettingClearDataActivity screen = start(SettingClearDataActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_data);
        // The screen shows six rows, with the cache size at row 0 and Live TV at row 1.
        assertEquals(6, list.getAdapter().getItemCount());
        View size = row(list, 0);
        assertEquals("Cached " + screen.cacheSize, text(size, R.id.adapter_oplayer_text));
        assertFalse(screen.cacheSize.equals("0 MB"));
        size.findViewById(R.id.adapter_oplayer_container).performClick();
        // The cache is emptied off the main thread, so the test polls until the file is gone.
        until(() -> !cached.exists());
        assertFalse(cached.exists());

        row(list, 1).findViewById(R.id.adapter_oplayer_container).performClick();
        idle();
        assertEquals("Live TV Success", toast());
        // Only user 8's row remains.
        assertEquals(1, DatabaseUtils.queryNumEntries(db.database, "recent_live"));
        row(list, 1).findViewById(R.id.adapter_oplayer_container).performClick();
        // The second tap reports without a looper run, because there is nothing left to delete.
        assertEquals("Nothing to clear", toast());
    }
}
