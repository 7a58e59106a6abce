package app.adapter;

import android.view.View;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

/**
 * Holder exposing only a thumbnail and the whole row view.
 */
public final class ImageHolder extends R1.e0_2 {

    public final ImageHelperView image; // Thumbnail
    public final View root; // Complete view


    public ImageHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.ffmpeg_image);
        root = itemView.findViewById(R.id.ffmpeg_root);
    }
}
