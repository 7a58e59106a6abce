/*
 * Holds the thumbnail image and the whole row view of a card, both found by id once in the
 * constructor.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

public final class ImageHolder extends RecyclerView.ViewHolder {

    public final ImageHelperView image; // Thumbnail
    public final View root; // Complete view


    public ImageHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ffmpeg_image);
        root = itemView.findViewById(R.id.ffmpeg_root);
    }
}
