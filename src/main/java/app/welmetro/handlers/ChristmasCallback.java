/*
 * Handles dialog actions for ChristmasActivity, with the branch fixed by the kind number given to
 * the constructor. perform() chooses one of the activity's three loaders. sync() ends a logged-in
 * session or goes back to the user list.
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
import lantevik.welmetro.activity.ui.ChristmasActivity;

public final class ChristmasCallback implements Syncable, Dismisser, Actionable {

    public final int kind;
    public final ChristmasActivity activity;

    public ChristmasCallback(ChristmasActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void perform() {
        ChristmasActivity a = activity;
        // Kinds 2 and 3 reload series and kinds 4 and 5 reload movies. Any other value reloads
        // live TV, including kind 7 from the TV long-press.
        switch (kind) {
            case 2: case 3: {
                int i = ChristmasActivity.DEFAULT_INDEX;
                a.loadSeries();
                return;
            }
            case 4: case 5: {
                int i = ChristmasActivity.DEFAULT_INDEX;
                a.loadMovies();
                return;
            }
            default: {
                int i = ChristmasActivity.DEFAULT_INDEX;
                a.loadTv();
                return;
            }
        }
    }

    /**
     * If a user is logged in, this clears the cached lists and the stored user, then starts
     * UsersListActivity with an empty "from" extra. Otherwise it starts that screen with "from"
     * set to "app". This activity finishes in both cases.
     */
    @Override public void sync() {
        int i = ChristmasActivity.DEFAULT_INDEX;
        ChristmasActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        if (a.prefs.isLoggedIn()) {
            new IptvStore(a, 6).clearCachedLists();
            a.prefs.clearUser();
            // NEW_TASK combined with CLEAR_TASK removes every activity already in the task, so
            // Back cannot return to the logged-out user's screens.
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
