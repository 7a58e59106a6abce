package recycler;

import android.graphics.Canvas;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for a RecyclerView decoration that draws lines over the items.
 */
public abstract class ItemDecorator extends RecyclerView.ItemDecoration {

    public abstract void drawLines(Canvas canvas, RecyclerView parent);

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        drawLines(canvas, parent);
    }
}
