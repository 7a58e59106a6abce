/*
 * Caches a list row's thumbnail, container, title and secondary text by id. ClickHandler kind 0
 * reads its current binding position, and LongClickHandler's default branch passes it to an
 * ActionCallback.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

public final class ThumbHolder extends RecyclerView.ViewHolder {

    public final ImageHelperView thumbnail; // Poster / thumbnail
    public final LinearLayout container; // Root container
    public final TextView title; // Item title
    public final TextView subtitle; // Secondary text

    public ThumbHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.list_img);
        container = itemView.findViewById(R.id.list_container);
        title = itemView.findViewById(R.id.list_txt_title);
        subtitle = itemView.findViewById(R.id.list_txt_small);
    }
}
