/*
 * Holds the four views of a card row, looked up once by id when the holder is built; ListAdapter
 * makes the image and container square and hides the footer when binding LiveStreamItem cards.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class CardHolder extends RecyclerView.ViewHolder {

    public final View container;
    public final ImageHelperView image;
    public final TextView title;
    public final LinearLayout footer;

    public CardHolder(View itemView) {
        super(itemView);

        container = itemView.findViewById(R.id.layout_pix_card_main);
        image = itemView.findViewById(R.id.img_pix_icon);
        title = itemView.findViewById(R.id.text_pix_footer);
        footer = itemView.findViewById(R.id.layout_pix_footer_card);
    }
}
