/*
 * Holds the label view and check icon of one GridAdapter picker row, found by numeric view id.
 * Rows are made focusable on SDK levels below 26.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

import media.PlayerUtils;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final View checkIcon;

    public TextViewHolder(View view) {
        super(view);

        if (PlayerUtils.SDK_INT < 26) {
            view.setFocusable(true);
        }
        this.titleView = view.findViewById(2131362099);
        this.checkIcon = view.findViewById(2131362053);
    }
}
