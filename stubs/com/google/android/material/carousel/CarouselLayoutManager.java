package com.google.android.material.carousel;

import androidx.recyclerview.widget.RecyclerView;
import carousel.CarouselRange;
import orientation.ParentEdges;

/**
 * Stand-in for Material's CarouselLayoutManager, whose members appear under invented names: n and
 * o are the width and height, q the orientation helper, C/D/E/F the bottom, left, right and top
 * padding, D0 horizontal, E0 right-to-left, o0 a relayout.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public int n;
    public int o;
    public ParentEdges q = new CarouselRange(this, 0);

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        n = getWidth();
        o = getHeight();
        // The base body only logs an error, so this stub lays out no children, unlike Material's
        // carousel.
        super.onLayoutChildren(recycler, state);
    }

    public int C() {
        return getPaddingBottom();
    }

    public int D() {
        return getPaddingLeft();
    }

    public int E() {
        return getPaddingRight();
    }

    public int F() {
        return getPaddingTop();
    }

    public boolean D0() {
        return q.orientation == 0;
    }

    public boolean E0() {
        return D0() && getLayoutDirection() == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    public void o0() {
        requestLayout();
    }
}
