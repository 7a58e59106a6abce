/*
 * Holds a stream row's container, poster, number and title. The constructor leaves all four null,
 * and ChannelListAdapter's viewType 1 branch assigns them from the inflated view before binding.
 */
package app.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

public final class StreamViewHolder extends RecyclerView.ViewHolder {

    public LinearLayout container;
    public ImageHelperView poster;
    public TextView numberText;
    public TextView titleText;

    public StreamViewHolder(View itemView) {
        super(itemView);
    }
}
