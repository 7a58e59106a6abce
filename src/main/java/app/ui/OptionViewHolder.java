/*
 * Holds the title, subtitle and icon views of one PickerDialog options row, found by numeric view
 * id. It wires a row click listener that gets this holder and, through owner, the dialog. Rows are
 * made focusable on SDK levels below 26.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import media.PlayerUtils;

public final class OptionViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final ImageView iconView;
    public final TextView subtitleView;

    public final PickerDialog owner;

    public OptionViewHolder(PickerDialog pickerDialog, View view) {
        super(view);
        this.owner = pickerDialog;

        if (PlayerUtils.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.titleView = view.findViewById(2131362069);
        this.subtitleView = view.findViewById(2131362096);
        this.iconView = view.findViewById(2131362067);
        view.setOnClickListener(new MessageClickListener(this, 2));
    }
}
