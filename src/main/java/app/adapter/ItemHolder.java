/*
 * Caches a row's icon, title and parent container, looked up by id once so binding code can set
 * them directly each time the row is recycled.
 */
package app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ItemHolder extends RecyclerView.ViewHolder {

    public final ImageView icon; // Item icon
    public final TextView title; // Item title
    public final LinearLayout container; // Parent

    public ItemHolder(View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.item_icon);
        title = itemView.findViewById(R.id.item_title);
        container = itemView.findViewById(R.id.item_root_container);
    }
}
