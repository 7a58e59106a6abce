/*
 * Holder with image and container fields; the constructor only passes the row view to the base
 * class.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageHelperView;

import androidx.recyclerview.widget.RecyclerView;

public final class PosterHolder extends RecyclerView.ViewHolder {

    public ImageHelperView image;
    public RelativeLayout container;

    public PosterHolder(View itemView) {
        super(itemView);
    }
}
