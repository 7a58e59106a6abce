/*
 * Routes the Sports screen's dialog buttons by kind. perform() picks one of three reloads on the
 * activity and returns. sync() signs the user out, or only hands over to the users list. Both read
 * only the kind and activity given to the constructor, so one instance serves one dialog action.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.widget.Toast;

import app.dialog.Actionable;
import app.dialog.Dismisser;
import app.dialog.Syncable;
import app.iptv.IptvStore;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.SportsActivity;

/**
 * Dialog callbacks of the Sports screen: perform() reloads movies for kinds 2 and 5, series for
 * 3 and 7, live TV for any other; sync() logs the user out.
 */
public final class SportsActionHandler implements Syncable, Dismisser, Actionable {

    public final int kind;
    public final SportsActivity activity;

    public SportsActionHandler(SportsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Example: kind 5 reloads movies and kind 7 series, while kind 0 or 9 falls to the default
        // and reloads live TV.
        switch (kind) {
            case 2: case 5:
                activity.fetchMoviesData();
                return;
            case 3: case 7:
                activity.fetchSeriesData();
                return;
            default:
                activity.fetchTvData();
        }
    }

    /** As the other home screens: a logged-in user is cleared and the task reset. */
    @Override
    public void sync() {
        SportsActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // Cached lists and login are cleared only for a logged-in user. The new-task and
        // clear-task flags drop the back stack, so the users list becomes the only screen.
        if (a.prefs.isLoggedIn()) {
            new IptvStore(a, 6).clearCachedLists();
            a.prefs.clearLogin();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        // Both branches end here: the users list opens and this screen finishes.
        a.startActivity(intent);
        a.finish();
    }
}
