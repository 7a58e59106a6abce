/*
 * Starts AboutUsActivity through the Screens helpers after writing app details into the
 * preferences, then checks each text field and the back button.
 */
package lantevik.welmetro.activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lantevik.welmetro.R;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AboutUsActivityTest {

    /** The stored app details are shown, N/A for each one missing; Back closes the screen. */
    @Test
    public void showsTheAppDetails() {
        // An empty description counts as missing, just like the website and contact that are never
        // written, so all three show N/A.
        prefs().edit().putString("app_author", "Welmetro Ltd").putString("app_email", "help@welmetro.example")
                .putString("app_description", "").commit();
        AboutUsActivity screen = start(AboutUsActivity.class);
        assertEquals("Welmetro Ltd", screen.mTextViewAuthor.getText().toString());
        assertEquals("help@welmetro.example", screen.mTextViewEmail.getText().toString());
        assertEquals("N/A", screen.mTextViewWebsite.getText().toString());
        assertEquals("N/A", screen.mTextViewContact.getText().toString());
        assertEquals("N/A", screen.mTextViewDesc.getText().toString());
        // The version is not among the values written above, yet the screen shows 5.0.0.
        assertEquals("5.0.0", screen.mTextViewVersion.getText().toString());
        // Tapping the back button finishes the activity, so isFinishing is true right after the
        // click.
        screen.findViewById(R.id.ib_go_to_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
