/*
 * View holder for a poster card in row_movie that looks up its five views once at creation, so
 * CardGridAdapter can bind the title, rating, image and click target without repeated findViewById
 * calls.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.material.ImageHelperView;

import lantevik.welmetro.R;

public final class DetailCardHolder extends RecyclerView.ViewHolder {

    public final LinearLayout container; // Subtitle container
    public final TextView title;  // Name
    public final TextView subtitle;  // Rating text
    public final ImageHelperView image; // Poster / thumbnail
    public final View root;  // Complete container

    public DetailCardHolder(View itemView) {
        super(itemView);
        // Any lookup returns null if the inflated layout lacks that id.
        container = itemView.findViewById(R.id.movie_container);
        title = itemView.findViewById(R.id.movie_title);
        subtitle = itemView.findViewById(R.id.movie_subtitle);
        image = itemView.findViewById(R.id.movie_image);
        root = itemView.findViewById(R.id.movie_root); // complete view
    }
}
