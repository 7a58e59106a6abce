package app.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lantevik.welmetro.R;

/**
 * Holder with a label and its relative container, using the same ids as TitleHolder.
 */
public final class SimpleTitleHolder extends R1.e0_2 {

    public final TextView title; // Label
    public final RelativeLayout container; // Parent container

    public SimpleTitleHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.s_title);
        container = itemView.findViewById(R.id.s_container);
    }
}
