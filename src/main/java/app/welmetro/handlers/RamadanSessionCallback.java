/*
 * perform() turns the type fixed at construction into one of RamadanActivity's load methods: types
 * 1, 2, 0 and any other value load TV, 3 and 6 load series, and 4 and 5 load movies. sync() clears
 * the cached lists and the login when the user is logged in, then opens UsersListActivity and
 * finishes the host.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.widget.Toast;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.RamadanActivity;

import app.dialog.Actionable;
import app.dialog.Dismisser;
import app.dialog.Syncable;
import app.iptv.IptvStore;
import lantevik.welmetro.R;

// Dialog callbacks for RamadanActivity: reloads one of the lists or logs the user out.
public final class RamadanSessionCallback implements Syncable, Dismisser, Actionable {

    public final int type;
    public final RamadanActivity activity;

    public RamadanSessionCallback(RamadanActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void perform() {
        RamadanActivity host = activity;
        switch (type) {
            case 1: host.loadTvInfo(); break;
            case 2: host.loadTvInfo(); break;
            case 3: host.loadSeriesInfo(); break;
            case 4: host.loadMoviesInfo(); break;
            case 5: host.loadMoviesInfo(); break;
            case 6: host.loadSeriesInfo(); break;
            // Unlisted types fall here, including 0 from the retry dialog and 7 from the TV tile.
            default: host.loadTvInfo(); break;
        }
    }

    @Override
    public void sync() {
        RamadanActivity host = activity;
        Intent intent = new Intent(host, UsersListActivity.class);
        // Only a logged-in user has cached lists and the stored login cleared. Otherwise the back
        // stack is kept and "from" is set to "app".
        if (host.prefs.isLoggedIn()) {
            new IptvStore(host, 6).clearCachedLists();
            host.prefs.clearLogin();
            // NEW_TASK together with CLEAR_TASK removes every existing activity in the task, so
            // Back cannot return to the logged-out screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("from", "");
            Toast.makeText(host, host.getString(R.string.logout_successfully), Toast.LENGTH_SHORT).show();
        } else {
            intent.putExtra("from", "app");
        }
        host.startActivity(intent);
        // finish() runs in both branches, so the host closes even when no logout took place.
        host.finish();
    }
}
