/*
 * Holds the title text view and touch container of a text-only row, both looked up by id once when
 * the holder is created.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class TextLayoutHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final RelativeLayout container;

    public TextLayoutHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_pix_text_layout_title);
        container = itemView.findViewById(R.id.layout_pix_text_layout_main_touch);
    }
}
