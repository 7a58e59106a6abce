/*
 * Checks that WindowInsetsPaddingListener replaces a view's padding with the system-bar insets and
 * returns the very insets object it was given.
 */
package app.welmetro.listeners;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class WindowInsetsPaddingListenerTest {

    @Test
    public void padsTheViewByTheSystemBarsOnlyAndPassesTheInsetsOn() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setPadding(50, 50, 50, 50);
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();

        // The padding becomes exactly 1, 2, 3, 4. The earlier 50 on each side is replaced, not
        // added to, the ime bottom of 300 is ignored, and the 12 passed in does not enter these
        // values.
        WindowInsetsCompat result = new WindowInsetsPaddingListener(12).onApplyWindowInsets(view, insets);

        // assertSame checks that the insets are passed on as the same object, not a modified copy.
        assertSame(insets, result);
        assertEquals(1, view.getPaddingLeft());
        assertEquals(2, view.getPaddingTop());
        assertEquals(3, view.getPaddingRight());
        assertEquals(4, view.getPaddingBottom());
    }
}
