package app.adapter;

import android.content.Context;
import android.view.View;

import app.action.DialogAction;
import app.dialog.AppDialogs;
import app.list.ListCallback;
import app.playback.ActionCallback;

/**
 * Long-press handler; kinds 0 and 1 open the list item dialog, others open the thumbnail action
 * dialog.
 */
public final class LongClickHandler implements View.OnLongClickListener {

    public final int kind;
    public final R1.F_2 owner;
    public final R1.e0_2 holder;

    public LongClickHandler(R1.F_2 owner, R1.e0_2 holder, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (kind) {
            case 0, 1 -> {
                ExtendedListAdapter listAdapter = (ExtendedListAdapter) owner;
                int adapterPosition = ((ExtendedHolder) holder).b();
                DialogAction action = new DialogAction(listAdapter, adapterPosition, 1);
                AppDialogs.showDialog((Context) listAdapter.context, action);
            }
            default -> {
                ListCallback listCallback = (ListCallback) owner;
                ActionCallback callback = new ActionCallback(21, listCallback, (ThumbHolder) holder);
                AppDialogs.showDialog((Context) listCallback.context, callback);
            }
        }
        // Returning false leaves the event unconsumed, so a plain click may still fire after the
        // long press.
        return false;
    }
}
