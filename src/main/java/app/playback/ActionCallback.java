/*
 * Carries a kind, a target and an argument for listeners made in several places. update starts an
 * activity and reload removes a stream row, and each reads target and arg in the types its role
 * needs.
 */
package app.playback;

import android.content.Context;
import android.content.Intent;

import app.dialog.ItemUpdater;

/**
 * Listener holder of several lists; kind picks the role, target is the screen and arg the data
 * that the click handlers read: 17 the cast list of DetailsMovieActivity, 19 the options of
 * SelectPlayerActivity, 20 those of SettingActivity. Kind 18 starts arg, an Intent, from target
 * once the password dialog lets it through.
 */
public final class ActionCallback implements ItemUpdater, app.dialog.Reloadable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionCallback(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Casts target to Context and arg to Intent whatever the kind, so it fits only callbacks built
     * with those types.
     */
    @Override
    public void update() {
        ((Context) target).startActivity((Intent) arg);
    }

    /**
     * Kind 21, after the delete dialog: removes the long-pressed single stream (arg is its row
     * holder in target, SingleStreamActivity's list) from the database and from the list.
     */
    @Override
    public void reload() {
        // The adapter keeps its rows in secondary and its database in host, and both are cast
        // here.
        app.ui.MultiTypeAdapter adapter = (app.ui.MultiTypeAdapter) target;
        // The position is read when the dialog confirms, so it reflects any rows removed since the
        // long press.
        int position = ((androidx.recyclerview.widget.RecyclerView.ViewHolder) arg).getBindingAdapterPosition();
        java.util.ArrayList items = (java.util.ArrayList) adapter.secondary;
        ((app.storage.StreamDatabase) adapter.host).database.delete("single", "id=?",
                new String[]{((model.SingleItem) items.get(position)).id});
        // The row's id is read before the removal, because removing shifts every later row down by
        // one index.
        items.remove(position);
        // Animates just the one row away instead of rebinding the whole list.
        adapter.notifyItemRemoved(position);
    }
}
