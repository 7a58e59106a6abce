package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for RecyclerView's LayoutManager as the bounds check reads it. */
public class ListLayout {

    public RecyclerView.LayoutManager manager;
    public int width;

    public int startPadding() {
        return manager.getPaddingLeft();
    }

    public int endPadding() {
        return manager.getPaddingRight();
    }

    public View childAt(int index) {
        return manager.getChildAt(index);
    }
}
