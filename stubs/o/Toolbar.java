package o;

import java.util.concurrent.CopyOnWriteArrayList;

import androidx.fragment.app.M_2;

/**
 * Stand-in for AppCompat's Toolbar's internals under obfuscated names: q is the menu
 * view holding the presenter J, W the menu host holding the menu providers s.
 */
public class Toolbar {
    public final MenuView q = new MenuView();
    public final MenuHost W = new MenuHost();

    /** The toolbar's menu view. */
    public static class MenuView {
        public j J;
    }

    /** The toolbar's menu host. */
    public static class MenuHost {
        public final CopyOnWriteArrayList<M_2> s = new CopyOnWriteArrayList<>();
    }
}
