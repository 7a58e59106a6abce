/*
 * Long-click listener that opens a choice dialog for a list row. Kinds 0 and 1 expect a
 * ChannelListAdapter with an ExtendedHolder and pass a DialogAction built from the row's current
 * binding position. Any other kind expects a MultiTypeAdapter with a ThumbHolder and passes an
 * ActionCallback with code 21.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.action.DialogAction;
import app.dialog.AppDialogs;
import app.ui.MultiTypeAdapter;
import app.playback.ActionCallback;

public final class LongClickHandler implements View.OnLongClickListener {

    public final int kind;
    public final RecyclerView.Adapter owner;
    public final RecyclerView.ViewHolder holder;

    public LongClickHandler(RecyclerView.Adapter owner, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0, 1 -> {
                ChannelListAdapter listAdapter = (ChannelListAdapter) owner;
                int adapterPosition = ((ExtendedHolder) holder).getBindingAdapterPosition();
                DialogAction action = new DialogAction(listAdapter, adapterPosition, 1);
                AppDialogs.showChoiceDialog((Context) listAdapter.context, action);
            }
            default -> {
                MultiTypeAdapter listCallback = (MultiTypeAdapter) owner;
                ActionCallback callback = new ActionCallback(21, listCallback, (ThumbHolder) holder);
                AppDialogs.showChoiceDialog((Context) listCallback.primary, callback);
            }
        }
        // Returning false leaves the long click unconsumed, so the view's regular click can also
        // fire when the finger lifts.
        return false;
    }
}
