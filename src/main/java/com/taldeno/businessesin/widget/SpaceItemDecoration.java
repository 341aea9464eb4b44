package com.taldeno.businessesin.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank space around list items (px). With type TYPE_GRID (101) the horizontal space is shared
 * evenly between the spanCount columns of a grid and the vertical space goes between rows.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 101;

    private final int type;
    private final int horizontal;
    private final int vertical;
    private final int spanCount;

    public SpaceItemDecoration(int horizontal, int vertical) {
        this(0, horizontal, vertical, 1);
    }

    public SpaceItemDecoration(int type, int horizontal, int vertical, int spanCount) {
        this.type = type;
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.spanCount = spanCount < 1 ? 1 : spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) return;
        if (type == TYPE_GRID) {
            int column = position % spanCount;
            // Spreads the space so all columns keep the same width. With horizontal 30 and 3
            // columns, the left/right offsets are 0/20, 10/10 and 20/0, giving 30 px between each
            // pair of neighbours.
            outRect.left = column * horizontal / spanCount;
            outRect.right = horizontal - (column + 1) * horizontal / spanCount;
            // The first row gets no top space; later rows get vertical above them.
            outRect.top = position >= spanCount ? vertical : 0;
        } else {
            // Every item gets right and bottom space, the last one too.
            outRect.right = horizontal;
            outRect.bottom = vertical;
        }
    }
}
