/*
 * Caches the views of a row_catchup_day row; MixedAdapter in mode 0 fills in the title and time
 * range and shows exactly one of date or status, depending on whether catchup equals 1.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class DetailHolder extends RecyclerView.ViewHolder {

    public final TextView title; // Title
    public final TextView subtitle; // Time range
    public final TextView date; // Shown when status is 1
    public final TextView status; // Shown when status is not 1
    public final RelativeLayout container; // Root container

    public DetailHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.s_txt_title);
        subtitle = itemView.findViewById(R.id.s_txt_small);
        date = itemView.findViewById(R.id.s_txt_date);
        status = itemView.findViewById(R.id.s_txt_status);
        container = itemView.findViewById(R.id.s_container_info);
    }
}
