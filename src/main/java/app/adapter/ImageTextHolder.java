/*
 * Holds title, subtitle, logo and touch container views for an image-with-text row, looked up by
 * id once per holder. findViewById returns null for any id the inflated layout lacks, so that
 * layout must define all four.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ImageTextHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final TextView subtitle;
    public final ImageHelperView logo;
    public final LinearLayout container;

    public ImageTextHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.txt_pix_image_text_title);
        subtitle = itemView.findViewById(R.id.txt_pix_image_text_subtitle);
        logo = itemView.findViewById(R.id.img_pix_image_text_logo_bg);
        container = itemView.findViewById(R.id.layout_pix_image_text_main_touch);
    }
}
