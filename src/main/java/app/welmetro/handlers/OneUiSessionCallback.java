/*
 * perform() turns the type fixed at construction into one of OneUIActivity's three load methods:
 * types 1, 4 and 6 load TV, 3 and 5 load movies, and 2, 0 and any other value load series. sync()
 * ends the session when one exists, then opens UsersListActivity and finishes the host in both
 * cases.
 */
package app.welmetro.handlers;

import android.content.Intent;
import android.widget.Toast;

import lantevik.welmetro.activity.UsersListActivity;
import lantevik.welmetro.activity.ui.OneUIActivity;

import app.dialog.Actionable;
import app.dialog.Dismisser;
import app.dialog.Syncable;
import app.iptv.IptvStore;
import lantevik.welmetro.R;

// Dialog callbacks for OneUIActivity: reloads one of the lists or logs the user out.
public final class OneUiSessionCallback implements Syncable, Dismisser, Actionable {

    public final int type;
    public final OneUIActivity activity;

    public OneUiSessionCallback(OneUIActivity host, int type) {
        this.type = type;
        this.activity = host;
    }

    @Override
    public void perform() {
        OneUIActivity host = activity;
        switch (type) {
            case 1: host.loadTvInfo(); break;
            case 2: host.loadSeriesInfo(); break;
            case 3: host.loadMoviesInfo(); break;
            case 4: host.loadTvInfo(); break;
            case 5: host.loadMoviesInfo(); break;
            case 6: host.loadTvInfo(); break;
            // Unlisted types fall here, including 0 from the retry dialog and 7 from the series
            // long press.
            default: host.loadSeriesInfo(); break;
        }
    }

    @Override
    public void sync() {
        OneUIActivity host = activity;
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
