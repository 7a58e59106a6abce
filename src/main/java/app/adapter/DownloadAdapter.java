/*
 * Binds each download to a row_download view that shows its name, container and poster, and wires
 * the row's click and long-press handlers.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import app.welmetro.listeners.ClickHandler;
import callback.ImageLoadCallback;
import lantevik.welmetro.R;
import model.DownloadItem;

/**
 * Lists the finished downloads: a click plays one (ClickHandler 12), a long press asks to delete
 * it (LongClickListener).
 */
public final class DownloadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ArrayList<DownloadItem> items;
    public final ImageLoadCallback listener;

    public DownloadAdapter(Context context, ArrayList<DownloadItem> items, ImageLoadCallback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder row = (ItemViewHolder) holder;
        DownloadItem item = items.get(position);
        row.title.setText(item.name);
        row.subtitle.setText(item.container);
        // Picasso shows the placeholder colour until the icon loads, so a recycled row does not
        // keep showing the previous poster.
        Picasso.get().load(item.streamIcon).placeholder(R.color.bg_placeholder).into(row.poster);
        // Listeners are set anew on every bind because a recycled holder would otherwise keep the
        // handlers of the item it showed before.
        row.rootView.setOnClickListener(new ClickHandler(12, this, row));
        row.rootView.setOnLongClickListener(new LongClickListener(this, row, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
