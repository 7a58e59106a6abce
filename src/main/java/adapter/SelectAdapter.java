/*
 * Holds the picker's item list together with a chain of wrappers, from Host to Owner to Pager,
 * that lets a picked group reach the screen's ViewPager. The Owner constructor builds the Pager,
 * so the whole chain serves a single ViewPager.
 */
package adapter;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * The group picker of a paged screen (ClickHandler kind 13): picking a group turns its owner's
 * pager to that group's page.
 */
public final class SelectAdapter {
    public final ArrayList items;
    public final Host host;

    public SelectAdapter(ArrayList items, Host host) {
        this.items = items;
        this.host = host;
    }

    /** What the picker serves: the screen that owns the pager. */
    public static final class Host {
        public final Owner owner;

        public Host(Owner owner) {
            this.owner = owner;
        }
    }

    /** The paged screen. */
    public static final class Owner {
        public final Pager pager;

        public Owner(ViewPager viewPager) {
            this.pager = new Pager(viewPager);
        }
    }

    /** Turns the screen's ViewPager. */
    public static final class Pager {
        private final ViewPager viewPager;

        public Pager(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        /**
         * Turns the pager to the given page index, which is passed to ViewPager unchanged.
         */
        public void d(int page) {
            viewPager.setCurrentItem(page);
        }
    }
}
