/*
 * Holds the single radio button of a selection row, looked up by the lang1_radio id when the
 * holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class RadioHolder extends RecyclerView.ViewHolder {

    public final RadioButton radio; // Selection

    public RadioHolder(View itemView) {
        super(itemView);
        radio = itemView.findViewById(R.id.lang1_radio);
    }
}
