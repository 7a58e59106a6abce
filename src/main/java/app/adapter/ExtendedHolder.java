/*
 * Caches a list row's thumbnail, three text lines and left and right containers, all found by id
 * in the inflated view. ActionClickListener and LongClickHandler cast their holder to this type
 * and read its binding position when clicked.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

public final class ExtendedHolder extends RecyclerView.ViewHolder {

    public final ImageHelperView poster; // Thumbnail
    public final TextView title; // Item title
    /**
     * subtitle and detail map to recent_txt_small and recent_txt_small2 respectively.
     */
    public final TextView subtitle;
    public final TextView detail;
    public final RelativeLayout leftContainer; // left container
    public final RelativeLayout rightContainer; // right container

    public ExtendedHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.recent_txt_title);
        subtitle = itemView.findViewById(R.id.recent_txt_small);
        detail = itemView.findViewById(R.id.recent_txt_small2);
        poster = itemView.findViewById(R.id.list_img);
        leftContainer = itemView.findViewById(R.id.left_container);
        rightContainer = itemView.findViewById(R.id.right_container);
    }
}
