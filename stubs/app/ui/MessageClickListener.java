package app.ui;

import android.view.View;

/**
 * Stands in for the row click of Media3's settings list (PlayerControlView): kind 2 opens the
 * list behind the clicked settings row.
 */
public final class MessageClickListener implements View.OnClickListener {

    public final OptionViewHolder holder;

    public MessageClickListener(OptionViewHolder holder, int kind) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.owner.onSettingViewClicked(holder.getBindingAdapterPosition());
    }
}
