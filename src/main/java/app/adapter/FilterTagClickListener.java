package app.adapter;

import android.view.View;

import model.Category;

/**
 * Both modes run the same code. The stored position indexes the displayed, possibly filtered,
 * list. The listener gets the item's index in allItems, matched by id.
 */
public final class FilterTagClickListener implements View.OnClickListener {
    public final int mode;
    public final CategoryAdapter adapter;
    public final int position;
    public final Category item;

    public FilterTagClickListener(CategoryAdapter adapter, int position, Category item, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
            default:
                adapter.setSelectedPosition(position);

                // Stays -1 when no id in allItems matches. For example, if the filtered row 0
                // holds the item at allItems index 4, the selection becomes 0 and onItemClick
                // gets 4.
                int resultIndex = -1;
                for (int i = 0; i < adapter.allItems.size(); i++) {
                    if (item.id.equals(adapter.allItems.get(i).id)) {
                        resultIndex = i;
                        break;
                    }
                }

                adapter.listener.onItemClick(resultIndex);
                break;
        }
    }
}
