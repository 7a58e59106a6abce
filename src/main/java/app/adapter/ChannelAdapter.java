/*
 * Lists Category entries as channel rows with their name, optionally a live-tab icon, and a
 * ClickHandler built with code 7 on each row container. items and allItems start as the same list;
 * ItemFilter in mode 0 replaces items with matches drawn from allItems.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import model.Category;
import androidx.recyclerview.widget.RecyclerView;
import app.welmetro.listeners.ClickHandler;

import java.util.ArrayList;

import lantevik.welmetro.R;

public final class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final boolean showIcon;
    public ArrayList<Category> items;
    public final ArrayList<Category> allItems;
    public final OnItemPickListener listener;

    public ItemFilter filter;

    public ChannelAdapter(boolean showIcon, ArrayList<Category> items, OnItemPickListener listener) {
        this.showIcon = showIcon;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageHolder2 holder1 = (ImageHolder2) holder;

        final Category channel = items.get(position);

        final String title = channel.name;

        holder1.title.setText(title);
        // When showIcon is false the icon is left as the layout or a previous bind set it.
        if (showIcon){
            holder1.icon.setImageResource(R.drawable.ic_tab_live);
        }

        // A new handler is made on every bind, tied to this row's Category.
        ClickHandler clickHandler = new ClickHandler(7, this, channel);
        holder1.container.setOnClickListener(clickHandler);
    }
}
