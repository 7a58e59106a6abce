/*
 * A plain holder whose public view fields the adapter fills in after construction; until then they
 * are null, so binding must come after that assignment.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the player's series episode list. Fields start null; ChannelListAdapter assigns them
 * right after constructing the holder.
 */
public final class SeriesViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageHelperView poster;
    public TextView number;
    public TextView title;

    public SeriesViewHolder(View itemView) {
        super(itemView);
    }
}
