/*
 * Caches four views of an account row by id when the holder is built: a root layout, the poster,
 * the title and the subtitle. Binding code can then reuse them without searching again.
 * LongClickListener keeps one of these holders and passes it to its delete action.
 */
package app.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.nemosofts.material.ImageHelperView;
import androidx.recyclerview.widget.RecyclerView;

import lantevik.welmetro.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View rootView;
    public final ImageHelperView poster;
    public final TextView title;
    public final TextView subtitle;

    public ItemViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.adapter_manage_account_relative);
        poster = itemView.findViewById(R.id.adapter_manage_account_poster);
        title = itemView.findViewById(R.id.adapter_manage_account_title);
        subtitle = itemView.findViewById(R.id.adapter_manage_account_subtitle);
    }
}
