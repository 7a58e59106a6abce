/*
 * Debug decoration for a RecyclerView driven by the Material CarouselLayoutManager. For each entry
 * in items, it sets the stroke width from a dimension resource and a colour blended from magenta
 * toward blue. It then draws one line between the parent edges reported by the layout manager's q,
 * vertical or horizontal depending on D0().
 */
package carousel;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import recycler.ItemDecorator;
import lantevik.welmetro.R;

public final class CarouselDecoration extends ItemDecorator {

    public final Paint paint = new Paint();
    public final List<DecorationItem> items = Collections.unmodifiableList(new ArrayList<>());

    public CarouselDecoration() {
        this.paint.setStrokeWidth(5);
        this.paint.setColor(Color.MAGENTA);
    }

    @Override
    public final void drawLines(Canvas c, RecyclerView parent) {
        // The dimension resource replaces the constructor's width of 5 on every draw.
        this.paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width));
        for (final DecorationItem item : this.items) {
            // Blend from magenta towards blue; the fraction is fixed at zero
            float fraction = 0.0F;
            float inverse = 1.0F - fraction;
            // With inverse 1, each channel equals magenta's: alpha 255, red 255, green 0, blue
            // 255; the int cast would truncate any fractional blend.
            this.paint.setColor(Color.argb(
                    (int) (Color.alpha(Color.BLUE) * fraction + Color.alpha(Color.MAGENTA) * inverse),
                    (int) (Color.red(Color.BLUE) * fraction + Color.red(Color.MAGENTA) * inverse),
                    (int) (Color.green(Color.BLUE) * fraction + Color.green(Color.MAGENTA) * inverse),
                    (int) (Color.blue(Color.BLUE) * fraction + Color.blue(Color.MAGENTA) * inverse)));

            // The parent must use a CarouselLayoutManager, or these casts throw
            // ClassCastException. When D0() is true the line runs at x 0 from top to bottom;
            // otherwise it runs at y 0 from left to right.
            if (((CarouselLayoutManager) parent.getLayoutManager()).D0()) {
                c.drawLine(/* startX= */ 0, ((CarouselLayoutManager) parent.getLayoutManager()).q.getParentTop(), 0,
                        ((CarouselLayoutManager) parent.getLayoutManager()).q.getParentBottom(), this.paint);
            } else {
                c.drawLine(((CarouselLayoutManager) parent.getLayoutManager()).q.getParentLeft(), /* startY= */ 0,
                        ((CarouselLayoutManager) parent.getLayoutManager()).q.getParentRight(), 0, this.paint);
            }
        }
    }
}
