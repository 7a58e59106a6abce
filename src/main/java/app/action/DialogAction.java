/*
 * Runs as the Reloadable callback once a delete is confirmed, and works on the position captured
 * when the dialog opened.
 */
package app.action;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ChannelListAdapter;
import app.dialog.Reloadable;
import app.storage.StreamDatabase;
import model.UserAccount;

/**
 * Confirmed delete of a saved account from the users list (ChannelListAdapter type 6, long press):
 * removes the account's rows from the database and its row from the list.
 */
public final class DialogAction implements Reloadable {

    public final int kind;
    public final ChannelListAdapter adapter;
    public final int position;

    public DialogAction(ChannelListAdapter adapter, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void reload() {
        // A row that is no longer in the adapter has no position, so there is nothing to delete.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        UserAccount user = (UserAccount) adapter.items.get(position);
        ((StreamDatabase) adapter.tvBoxFlag).deleteUser(user.id);
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
