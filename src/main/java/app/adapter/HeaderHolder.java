/*
 * Holds the title and subtitle text views and the divider under each for a header row;
 * CategoryAdapter shows one text view depending on TV mode and shows the divider under it only for
 * the selected row.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class HeaderHolder extends RecyclerView.ViewHolder {

    public final TextView title;
    public final View titleDivider;
    public final TextView subtitle;
    public final View subtitleDivider;

    public HeaderHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.text_pix_header_title);
        titleDivider = itemView.findViewById(R.id.view_pix_header_title_divider);
        subtitle = itemView.findViewById(R.id.text_pix_header_subtitle);
        subtitleDivider = itemView.findViewById(R.id.view_pix_header_subtitle_divider);
    }
}
