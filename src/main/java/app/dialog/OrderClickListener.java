/*
 * Handles clicks in a sort-order dialog: it writes a per-section order flag into IptvStore,
 * refreshes, and then dismisses the shared dialog. Mode 0 resets the flag to false, and any other
 * mode stores AppDialogs.savedOrder, which ResetClickListener sets with its indexes 7 and 8.
 */
package app.dialog;

import android.view.View;

import app.iptv.IptvStore;

public final class OrderClickListener implements View.OnClickListener {

    public final int mode;
    public final int index;
    public final IptvStore prefs;
    public final Refreshable refresher;

    /**
     * The arguments are not in field order: the first int is the section index and the last is the
     * mode.
     */
    public OrderClickListener(int i, IptvStore prefs2, Refreshable refreshable, int i2) {
        this.mode = i2;
        this.index = i;
        this.prefs = prefs2;
        this.refresher = refreshable;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Reset the sort order of the current section (1 live, 2 movies, 3 series)
                Boolean bool = true;
                // The boxed comparison acts like a plain index == 1 test. An index outside 1 to 3
                // writes no key but still refreshes and dismisses.
                if (bool.equals(this.index == 1)) {
                    this.prefs.putBoolean2("live_order", false);
                } else if (bool.equals(this.index == 2)) {
                    this.prefs.putBoolean2("movie_order", false);
                } else if (bool.equals(this.index == 3)) {
                    this.prefs.putBoolean2("series_order", false);
                }
                this.refresher.refresh();
                AppDialogs.dismissDialog();
                return;
            default:
                // Apply the order chosen in the dialog
                Boolean bool2 = true;
                if (bool2.equals(this.index == 1)) {
                    // savedOrder is read at click time, so it holds the value from the last 7 or 8
                    // pressed. For example, index 2 after a 7 stores movie_order as true.
                    this.prefs.putBoolean2("live_order", AppDialogs.savedOrder);
                } else if (bool2.equals(this.index == 2)) {
                    this.prefs.putBoolean2("movie_order", AppDialogs.savedOrder);
                } else if (bool2.equals(this.index == 3)) {
                    this.prefs.putBoolean2("series_order", AppDialogs.savedOrder);
                }
                this.refresher.refresh();
                AppDialogs.dismissDialog();
                return;
        }
    }
}
