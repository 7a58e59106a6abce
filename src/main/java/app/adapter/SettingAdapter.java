/*
 * Lays out settings as a grid of tiles, 4 columns wide, with tile height 0.6 of the column width.
 * onCreateViewHolder inflates row_channel and fills a ChannelHolder's fields by id.
 * onBindViewHolder sets the title, icon resource and size, and each tile click goes to an
 * ItemClickListener with the adapter, the item and the bound position.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.nemosofts.utils.DeviceUtils;

import java.util.ArrayList;

import app.playback.ActionCallback;
import app.ui.ItemClickListener;
import model.SettingItem;
import lantevik.welmetro.R;
import lantevik.welmetro.activity.SettingActivity;

public final class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList items;
    public final ActionCallback listener;
    public final int columnWidth;
    public final int imageHeight;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_channel, parent, false);
        ChannelHolder holder = new ChannelHolder(view);
        // ChannelHolder's constructor assigns nothing, so its views must be set here before any
        // bind.
        holder.container = view.findViewById(R.id.root_container);
        holder.name = view.findViewById(R.id.setting_name);
        holder.icon = view.findViewById(R.id.setting_image);
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holderGeneric, int position) {
        ChannelHolder holder = (ChannelHolder) holderGeneric;
        SettingItem model = (SettingItem) items.get(position);

        holder.name.setText(model.title);

        holder.container.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, imageHeight));
        // An exception from setImageResource, such as one for an unknown resource id, is ignored
        // and the tile keeps its title and click listener.
        try {
            holder.icon.setImageResource(model.iconRes);
        } catch (Exception e) {
        }

        holder.container.setOnClickListener(new ItemClickListener(this, model, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public SettingAdapter(SettingActivity context, ArrayList items, ActionCallback listener) {
        this.items = items;
        this.listener = listener;
        int numColumns = 4;
        columnWidth = DeviceUtils.getColumnWidth(context, numColumns, 0);
        // Truncating cast: a 250-pixel column gives 150-pixel tiles.
        imageHeight = (int) (columnWidth * 0.6);
    }
}
