package com.taldeno.businessesin.widget.pictureselector;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid that measures to its full content height, so it can sit inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    /**
     * The grid never scrolls itself. With auto-measure it takes its full height, and the enclosing
     * page scrolls instead.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
