/*
 * Caches the image, title and info container of an epg card, found once by id so binding code
 * reads fields instead of searching the view tree.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

public final class ImageCardHolder extends RecyclerView.ViewHolder {

    public final TextView title; // Title
    public final ImageHelperView poster; // Image
    public final LinearLayout infoContainer; // Info container

    public ImageCardHolder(View itemView) {
        super(itemView);
        poster = itemView.findViewById(R.id.epg_img_img);
        title = itemView.findViewById(R.id.epg_txt_title);
        infoContainer = itemView.findViewById(R.id.epg_container_info);
    }
}
