/*
 * Shows Category names as header rows and tracks one selected row. On a TV box the subtitle view
 * is shown and the title hidden, otherwise the reverse. Both get a FilterTagClickListener that
 * selects the row and reports its index in the unfiltered list. ItemFilter in mode 1 swaps items
 * between allItems and a filtered copy and sets focusOnBind, which binding reads to decide whether
 * the selected row takes focus.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import androidx.core.content.ContextCompat;
import androidx.nemosofts.utils.DeviceUtils;

import model.Category;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lantevik.welmetro.R;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public final Context context;
    /**
     * The list currently shown; starts as the same list object as allItems and is replaced by
     * ItemFilter results.
     */
    public ArrayList<Category> items;
    public final ArrayList<Category> allItems;
    /**
     * Index into items, not allItems; -1 means no row is highlighted.
     */
    public int selectedPosition = -1;
    public Boolean focusOnBind = true;
    public final RetryListener listener;
    public final Boolean isTvBox;

    public ItemFilter filter;

    public CategoryAdapter(Context context, ArrayList<Category> items, RetryListener listener) {
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.listener = listener;
        this.isTvBox = DeviceUtils.isTvBox(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_header, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HeaderHolder holder1 = (HeaderHolder) holder;

        final Category category = items.get(position);

        if (Boolean.TRUE.equals(isTvBox)){
            holder1.subtitle.setVisibility(View.VISIBLE);
        } else {
            holder1.subtitle.setVisibility(View.GONE);
        }
        holder1.title.setVisibility(Boolean.TRUE.equals(isTvBox) ? View.GONE : View.VISIBLE);

        // An empty name shows as Uncategorized; a null name would throw here.
        holder1.subtitle.setText(category.name.isEmpty() ? "Uncategorized" : category.name);
        holder1.subtitle.setOnClickListener(new FilterTagClickListener(this, position, category, 0));

        holder1.title.setText(category.name.isEmpty() ? "Uncategorized" : category.name);
        // Modes 0 and 1 both reach the same branch in FilterTagClickListener, so the title and
        // subtitle act alike.
        holder1.title.setOnClickListener(new FilterTagClickListener(this, position, category, 1));

        // The selected row is colored yellowOrange and gets the divider under whichever text view
        // is visible; other rows reset to white_60 with both dividers hidden, since recycled
        // holders keep the state of their last bind.
        if (selectedPosition == position) {
            holder1.title.setTextColor(ContextCompat.getColor(context, R.color.yellowOrange));
            holder1.subtitle.setTextColor(ContextCompat.getColor(context, R.color.yellowOrange));
            if (Boolean.TRUE.equals(isTvBox)) {
                if (Boolean.TRUE.equals(focusOnBind)) {
                    holder1.subtitle.requestFocus();
                }
                holder1.titleDivider.setVisibility(View.GONE);
                holder1.subtitleDivider.setVisibility(View.VISIBLE);
            } else {
                holder1.titleDivider.setVisibility(View.VISIBLE);
                holder1.subtitleDivider.setVisibility(View.GONE);
            }
        } else {
            holder1.title.setTextColor(ContextCompat.getColor(context, R.color.white_60));
            holder1.titleDivider.setVisibility(View.GONE);
            holder1.subtitle.setTextColor(ContextCompat.getColor(context, R.color.white_60));
            holder1.subtitleDivider.setVisibility(View.GONE);
        }

    }

    public Filter getFilter() {
        if (filter == null) {
            // Created on first use and reused, so later calls share one ItemFilter.
            filter = new ItemFilter(this, 1);
        }
        return filter;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row so the old highlight is cleared as well as the new one drawn.
        notifyDataSetChanged();
    }
}
