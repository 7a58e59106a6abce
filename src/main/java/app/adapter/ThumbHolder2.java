/*
 * Holds title, icon and touch container views for a thumbnail row; ActionClickListener2 swaps the
 * icon between the enabled and disabled star images when a category's favorite flag is toggled.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ThumbHolder2 extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public ThumbHolder2(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_pix_thumb_title);
        icon = itemView.findViewById(R.id.img_pix_thumb_logo_bg);
        container = itemView.findViewById(R.id.layout_pix_thumb_main_touch);
    }
}
