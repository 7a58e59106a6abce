/*
 * Caches the views of a category row: the label, the icon, a separate selection-status icon and
 * the clickable container, all resolved once by id in the constructor.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class IconRowHolder extends RecyclerView.ViewHolder {

    public final TextView title; // Label
    public final ImageView icon; // Icon
    public final LinearLayout container; // Parent container
    public final ImageView selectionIcon; // Status icon

    public IconRowHolder(View itemView) {
        super(itemView);
        // A view missing from the inflated layout leaves its field null.
        title = itemView.findViewById(R.id.category_title);
        icon = itemView.findViewById(R.id.category_icon);
        selectionIcon = itemView.findViewById(R.id.category_icon_select);
        container = itemView.findViewById(R.id.category_container);
    }
}
