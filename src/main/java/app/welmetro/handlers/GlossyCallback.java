/*
 * Dialog callback for GlossyActivity. perform() reloads TV for kinds 0, 2 and 6, movies for kinds
 * 3 and 5, and series for kind 4 and any other kind. sync() ignores the kind: it logs the user out
 * or returns to the user list.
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
import lantevik.welmetro.activity.ui.GlossyActivity;

public final class GlossyCallback implements Dismisser, Syncable, Actionable {

    public final int kind;
    public final GlossyActivity activity;

    public GlossyCallback(GlossyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override public void perform() {
        GlossyActivity a = activity;
        switch (kind) {
            // GlossyClickListener passes kinds 2, 3 and 7, and GlossyLongClickListener passes 6, 5
            // and 4. Kind 7 has no case of its own and falls to the default series reload.
            case 0: case 2: case 6: {
                int i = GlossyActivity.initialCount;
                a.loadTv();
                return;
            }
            case 3: case 5: {
                int i = GlossyActivity.initialCount;
                a.loadMovies();
                return;
            }
            case 4: {
                int i = GlossyActivity.initialCount;
                a.loadSeries();
                return;
            }
            default: {
                int i = GlossyActivity.initialCount;
                a.loadSeries();
                return;
            }
        }
    }

    @Override public void sync() {
        int i = GlossyActivity.initialCount;
        GlossyActivity a = activity;
        Intent intent = new Intent(a, UsersListActivity.class);
        // For a logged-in user, this clears the cached lists and the stored user, then replaces
        // the whole task with UsersListActivity. Without a login, the list opens with "from" set
        // to "app" on top of the current task. The activity finishes in both cases.
        if (a.prefs.isLoggedIn()) {
            new IptvStore(a, 6).clearCachedLists();
            a.prefs.clearUser();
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
