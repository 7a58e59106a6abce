/*
 * Caches the label and parent container of a title row from the s_title and s_container ids, the
 * same ids TitleHolder uses, so either class can wrap that layout.
 */
package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class SimpleTitleHolder extends RecyclerView.ViewHolder {

    public final TextView title; // Label
    public final RelativeLayout container; // Parent container

    public SimpleTitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.s_title);
        container = itemView.findViewById(R.id.s_container);
    }
}
