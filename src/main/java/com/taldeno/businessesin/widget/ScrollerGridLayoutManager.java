/*
 * GridLayoutManager whose scrolling setScrollEnabled can turn off. While it is off, both canScroll
 * checks return false, so the RecyclerView ignores scroll gestures on either axis. When it is on,
 * the base class decides, and that still allows only the configured orientation.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager whose scrolling can be switched off (a grid inside a scrolling page).
 */
public class ScrollerGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollerGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollerGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }
}
