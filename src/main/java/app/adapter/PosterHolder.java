package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.nemosofts.material.ImageHelperView;

import app.recycler.RecyclerHolder;

/**
 * The constructor leaves image and container unassigned, so they stay null until set after
 * construction.
 */
public final class PosterHolder extends RecyclerHolder {

    public ImageHelperView image;
    public RelativeLayout container;

    public PosterHolder(View itemView) {
        super(itemView);
    }
}
