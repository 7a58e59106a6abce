/*
 * Holds the icon, title and container of a row_clear_data row, looked up by id once in the
 * constructor. SelectAdapter's viewType 0 bind fills the title and icon and puts its click handler
 * on the container.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class GenreViewHolder extends RecyclerView.ViewHolder {

    public final ImageView poster;
    public final TextView titleText;
    public final RelativeLayout container;

    public GenreViewHolder(View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.adapter_oplayer_text);
        poster = itemView.findViewById(R.id.adapter_oplayer_image);
        container = itemView.findViewById(R.id.adapter_oplayer_container);
    }
}
