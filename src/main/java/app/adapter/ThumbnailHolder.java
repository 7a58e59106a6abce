/*
 * Holds a thumbnail image, its label, the touch container and an overlay view, each looked up by
 * id once when the holder is built, so binding code can reuse them without further findViewById
 * calls.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;
    public final TextView label;
    public final RelativeLayout container;
    public final View overlay;

    public ThumbnailHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.img_pix_thumbnail);
        label = itemView.findViewById(R.id.txt_pix_thumbnail_label);
        container = itemView.findViewById(R.id.layout_pix_thumbnail_main_touch);
        overlay = itemView.findViewById(R.id.selected_thumbnail);
    }
}
