/*
 * Click listener for a ChannelListAdapter row: on click it reads the holder's binding-adapter
 * position and passes it to openUserItem on the adapter's listener, cast to GenericCallback.
 */
package app.adapter;

import android.view.View;

import app.welmetro.listeners.GenericCallback;

public final class ActionClickListener implements View.OnClickListener {

    public final int kind;
    public final ChannelListAdapter owner;
    public final ExtendedHolder holder;

    public ActionClickListener(ChannelListAdapter owner, ExtendedHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        // Both branches make the same call, so every kind value ends in openUserItem.
        switch (kind) {
            // The position is read when the click happens, so it reflects any moves since the row
            // was bound.
            case 0 -> ((GenericCallback) owner.listener).openUserItem(holder.getBindingAdapterPosition());
            default -> ((GenericCallback) owner.listener).openUserItem(holder.getBindingAdapterPosition());
        }
    }
}
