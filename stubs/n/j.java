package n;

import android.view.MenuItem;

/**
 * Stand-in for AppCompat's MenuBuilder.Callback under an invented name: j is told of a chosen
 * item, m of a change of the menu's mode.
 */
public interface j {
    boolean j(l_2 menu, MenuItem item);

    void m(l_2 menu);
}
