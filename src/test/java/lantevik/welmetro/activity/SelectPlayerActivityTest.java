/*
 * Checks the login-type chooser with both the playlist and single options turned off in
 * preferences. The test reads every row's title and confirms the seven remaining entries in order.
 * It then taps the second entry and checks that the sign-in screen opens with "stream" as its
 * source and that the chooser finishes.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SelectPlayerActivityTest {

    @Test
    public void theEnabledLoginTypesAreOfferedAndEachOpensItsScreen() {
        // With select_playlist and select_single false, the list holds exactly the seven titles
        // asserted below.
        prefs().edit().putBoolean("select_playlist", false).putBoolean("select_single", false).commit();
        SelectPlayerActivity activity = start(SelectPlayerActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_player);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(text(row(list, i), R.id.category_title));
        }
        assertEquals("[Xtream login, Stream file, Device code, Activation code, Favourite, Downloads, Local content]",
                titles.toString());

        // Row 1 is "Stream file"; it leads to sign-in with from set to "stream".
        row(list, 1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("stream", next.getStringExtra("from"));
        // The chooser closes itself after handing off, so Back does not return to it.
        assertTrue(activity.isFinishing());
    }
}
