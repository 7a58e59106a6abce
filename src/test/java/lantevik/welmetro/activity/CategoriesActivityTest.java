/*
 * Robolectric tests for the live category list, seeded through IptvStore before the screen starts.
 * One test checks that the list, the search and a tap lead to the guide with the tapped category's
 * id and name; the other checks that with nothing stored only the empty layout shows.
 */
package lantevik.welmetro.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.iptv.IptvStore;
import lantevik.welmetro.R;
import lantevik.welmetro.testing.FakeKeyStore;

import static lantevik.welmetro.activity.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class CategoriesActivityTest {

    /** The stored live categories are listed; the search narrows them and a tap opens that category's guide. */
    @Test
    public void listsSearchesAndOpensTheGuide() {
        // Installed before anything writes to IptvStore or starts the screen, in each test.
        FakeKeyStore.install();
        // Three live categories are stored as the JSON the screen reads from json_live_cat.
        new IptvStore(RuntimeEnvironment.getApplication(), 6).putString("json_live_cat",
                "[{\"category_id\":\"1\",\"category_name\":\"News\"},{\"category_id\":\"2\",\"category_name\":\"Sports\"},"
                        + "{\"category_id\":\"3\",\"category_name\":\"Kids\"}]");
        CategoriesActivity screen = start(CategoriesActivity.class);
        until(() -> screen.categoriesList.getAdapter() != null);
        assertEquals(3, screen.categoriesList.getAdapter().getItemCount());
        assertEquals("News", ((TextView) row(screen.categoriesList, 0).findViewById(R.id.txt_pix_image_title)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_search)).setText("SPO");
        until(() -> screen.categoriesList.getAdapter().getItemCount() == 1);
        row(screen.categoriesList, 0).findViewById(R.id.layout_pix_image_main_touch).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EPGOneActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("cat_id"));
        assertEquals("Sports", next.getStringExtra("cat_name"));
    }

    /** With nothing stored, the list hides and the empty layout shows. */
    @Test
    public void showsTheEmptyLayoutWithoutCategories() {
        FakeKeyStore.install();
        CategoriesActivity screen = start(CategoriesActivity.class);
        // The empty layout is inflated into the container, so a child appearing shows it has been
        // filled.
        until(() -> screen.emptyContainer.getChildCount() > 0);
        assertEquals(View.GONE, screen.categoriesList.getVisibility());
        assertEquals(View.VISIBLE, screen.emptyContainer.getVisibility());
    }
}
