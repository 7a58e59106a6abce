/*
 * Holds the title, logo image and touch container of a channel row; ChannelAdapter sets the title,
 * may set the icon, and puts its click handler on the container.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ImageHolder2 extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public ImageHolder2(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_pix_image_title);
        icon = itemView.findViewById(R.id.img_pix_image_logo_bg);
        container = itemView.findViewById(R.id.layout_pix_image_main_touch);
    }
}
