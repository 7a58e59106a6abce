package recycler;

import android.view.View;

/** Stands in for RecyclerView's ViewBoundsCheck.Callback: the parent's edges and a child's. */
public interface BoundsCallback {
    View findViewAt(int position);

    int getCount();

    int getRemainingCount();

    int measureLeftOffset(View child);

    int measureRightOffset(View child);
}
