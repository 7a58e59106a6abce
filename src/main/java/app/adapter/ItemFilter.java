/*
 * Filters one of three adapter types by case-insensitive substring match on item names.
 * performFiltering builds a result off the UI thread; publishResults, on the UI thread, stores it
 * in the adapter's display list and calls notifyDataSetChanged. Modes 0 and 1 read allItems of
 * ChannelAdapter or CategoryAdapter and write their items. Mode 2 reads MultiTypeAdapter's
 * secondary list into primary, and other modes read its extra list into secondary. An empty query
 * returns the source list object itself rather than a copy.
 */
package app.adapter;

import android.widget.Filter;

import model.Category;
import model.Genre;
import model.LiveStreamItem;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.MultiTypeAdapter;

import java.util.ArrayList;

public final class ItemFilter extends Filter {
    // mode selects which adapter type and which of its lists are filtered
    public final RecyclerView.Adapter adapter;
    public final int mode;

    /**
     * The adapter must be of the class the mode casts to, or filtering throws ClassCastException.
     */
    public ItemFilter(RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        return switch (mode) {
            case 0 -> filterChannels(constraint);
            case 1 -> filterCategories(constraint);
            case 2 -> filterGroups(constraint);
            default -> {
                // The query is lowercased once and each Genre name is lowercased before contains,
                // so Drama matches drama. A null constraint throws here.
                String filterString = constraint.toString().toLowerCase();
                FilterResults results = new FilterResults();
                // An empty query returns the whole extra list, so clearing the search restores
                // every Genre.
                if (!filterString.toString().isEmpty()) {
                    final ArrayList<Genre> filteredList = new ArrayList<>();
                    for (int i = 0; i < ((ArrayList) ((MultiTypeAdapter) adapter).extra).size(); i++) {
                        if (((Genre) ((ArrayList) ((MultiTypeAdapter) adapter).extra).get(i)).name.toLowerCase().contains(filterString)) {
                            filteredList.add((Genre) ((ArrayList) ((MultiTypeAdapter) adapter).extra).get(i));
                        }
                    }
                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    synchronized (this) {
                        results.values = ((MultiTypeAdapter) adapter).extra;
                        results.count = ((ArrayList) ((MultiTypeAdapter) adapter).extra).size();
                    }
                }
                yield results;
            }
        };
    }

    @Override
    public final void publishResults(CharSequence constraint, FilterResults results) {
        // Every mode writes its result to a different list from the one it read, so the source
        // list is never replaced and the next query still sees every item.
        switch (mode) {
            case 0:
                ((ChannelAdapter) adapter).items = (ArrayList<Category>) results.values;
                ((ChannelAdapter) adapter).notifyDataSetChanged();
                break;
            case 1:
                ((CategoryAdapter) adapter).items = (ArrayList<Category>) results.values;
                ((CategoryAdapter) adapter).notifyDataSetChanged();
                break;
            case 2:
                ((MultiTypeAdapter) adapter).primary = (ArrayList) results.values;
                ((MultiTypeAdapter) adapter).notifyDataSetChanged();
                break;
            default:
                ((MultiTypeAdapter) adapter).secondary = (ArrayList) results.values;
                ((MultiTypeAdapter) adapter).notifyDataSetChanged();
                break;
        }
    }

    private FilterResults filterChannels(CharSequence constraint) {
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        // Example: query News becomes news; a channel named BBC News HD lowercases to bbc news hd
        // and is kept, while Sports is skipped. Matches keep their order from allItems.
        if (!filterString.toString().isEmpty()) {
            final ArrayList<Category> filteredList = new ArrayList<>();
            for (int i = 0; i < ((ChannelAdapter) adapter).allItems.size(); i++) {
                if (((ChannelAdapter) adapter).allItems.get(i).name.toLowerCase().contains(filterString)) {
                    filteredList.add(((ChannelAdapter) adapter).allItems.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            synchronized (this) {
                // With an empty query the adapter gets allItems back, so items and allItems refer
                // to the same list again.
                results.values = ((ChannelAdapter) adapter).allItems;
                results.count = ((ChannelAdapter) adapter).allItems.size();
            }
        }
        return results;
    }

    private FilterResults filterCategories(CharSequence constraint) {
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        if (!filterString.toString().isEmpty()) {
            final ArrayList<Category> filteredList = new ArrayList<>();
            for (int i = 0; i < ((CategoryAdapter) adapter).allItems.size(); i++) {
                if (((CategoryAdapter) adapter).allItems.get(i).name.toLowerCase().contains(filterString)) {
                    filteredList.add(((CategoryAdapter) adapter).allItems.get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
            ((CategoryAdapter) adapter).focusOnBind = false;
        } else {
            synchronized (this) {
                results.values = ((CategoryAdapter) adapter).allItems;
                results.count = ((CategoryAdapter) adapter).allItems.size();
            }
            ((CategoryAdapter) adapter).focusOnBind = true;
        }
        return results;
    }

    private FilterResults filterGroups(CharSequence constraint) {
        String filterString = constraint.toString().toLowerCase();
        FilterResults results = new FilterResults();
        if (!filterString.toString().isEmpty()) {
            final ArrayList<LiveStreamItem> filteredList = new ArrayList<>();
            // Reads secondary while publishResults writes primary, so the secondary list keeps
            // every LiveStreamItem across queries.
            for (int i = 0; i < ((ArrayList) ((MultiTypeAdapter) adapter).secondary).size(); i++) {
                if (((LiveStreamItem) ((ArrayList) ((MultiTypeAdapter) adapter).secondary).get(i)).name.toLowerCase().contains(filterString)) {
                    filteredList.add((LiveStreamItem) ((ArrayList) ((MultiTypeAdapter) adapter).secondary).get(i));
                }
            }
            results.count = filteredList.size();
            results.values = filteredList;
        } else {
            synchronized (this) {
                results.values = ((MultiTypeAdapter) adapter).secondary;
                results.count = ((ArrayList) ((MultiTypeAdapter) adapter).secondary).size();
            }
        }
        return results;
    }
}
