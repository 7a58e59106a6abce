/*
 * Routes the VUI screen's dialog actions by kind. perform() asks the activity to download one
 * content section again. sync() signs out a logged-in user, or only moves to the users list. Each
 * instance serves one kind and one activity.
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
import lantevik.welmetro.activity.ui.VUIActivity;

/**
 * Dialog callbacks of the VUI screen: perform() downloads movies again for kinds 4 and 5, series
 * for 2 and 3, live TV for any other; sync() logs the user out.
 */
public final class VUIRedirect implements Syncable, Dismisser, Actionable {

    public final int kind;
    public final VUIActivity activity;

    public VUIRedirect(VUIActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Kind 4 or 5 reloads movies and 2 or 3 series; kind 0, 1, 6 or any other falls to live
        // TV.
        switch (kind) {
            case 4: case 5:
                activity.loadMovies();
                return;
            case 2: case 3:
                activity.loadSeries();
                return;
            default:
                activity.loadLive();
        }
    }

    /** As the other home screens: a logged-in user is cleared and the task reset. */
    @Override
    public void sync() {
        VUIActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // The cached lists and login are cleared only when someone is logged in. The two flags
        // start the users list in a fresh task with the old screens removed. The "from" extra
        // differs between the two paths.
        if (a.sharedPref.isLoggedIn()) {
            new IptvStore(a, 6).clearCachedLists();
            a.sharedPref.clearLogin();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(a, a.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        a.startActivity(intent);
        a.finish();
    }
}
