/*
 * Holds title, icon and touch container views for an image row, using the same view ids as
 * ImageHolder2, so both bind to layouts that define those ids.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class LogoHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final ImageView icon;
    public final RelativeLayout container;

    public LogoHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_pix_image_title);
        icon = itemView.findViewById(R.id.img_pix_image_logo_bg);
        container = itemView.findViewById(R.id.layout_pix_image_main_touch);
    }
}
