/*
 * Caches a title label and its parent container from the s_title and s_container ids, the same ids
 * SimpleTitleHolder looks up.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class TitleHolder extends RecyclerView.ViewHolder {

    public final TextView title; // Label
    public final RelativeLayout container; // Parent container

    public TitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.s_title);
        container = itemView.findViewById(R.id.s_container);
    }
}
