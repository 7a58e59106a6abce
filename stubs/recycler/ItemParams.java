package recycler;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

/** Stands in for RecyclerView.LayoutParams with its item decoration insets. */
public class ItemParams extends RecyclerView.LayoutParams {

    /**
     * Nothing fills this Rect here, while RecyclerView updates its own decor insets each time it
     * measures a child.
     */
    public final Rect decorInsets = new Rect();

    public ItemParams(int width, int height) {
        super(width, height);
    }
}
