/*
 * Item decoration that reserves space beside list items in getItemOffsets and fills that space
 * with one colour in onDraw. onDraw calls getItemOffsets again for each visible child, so the
 * painted rectangles match the reserved gaps. By default every item except the last gets space
 * below it in a vertical list, or to its right otherwise. TYPE_ALL gives the last item space too,
 * and TYPE_GRID splits the horizontal gap across columns and puts a gap under every cell.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Coloured dividers of a given thickness (px) between the rows of a list. The colour may be a
 * colour resource or a colour value. type TYPE_GRID (101) draws between the cells of a grid of
 * spanCount columns; TYPE_ALL (102) puts a divider after every row, the last one too.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    public static final int TYPE_GRID = 101;
    public static final int TYPE_ALL = 102;

    private final int orientation;
    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int type;
    private final int spanCount;

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color) {
        this(context, orientation, dividerHeight, color, 0, 1);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color, int type) {
        this(context, orientation, dividerHeight, color, type, 1);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int color, int type, int spanCount) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.type = type;
        // A spanCount below 1 is raised to 1, which keeps the modulo and division in
        // getItemOffsets away from zero.
        this.spanCount = spanCount < 1 ? 1 : spanCount;
        paint.setColor(resolveColor(context, color));
        paint.setStyle(Paint.Style.FILL);
    }

    private static int resolveColor(Context context, int color) {
        // An int whose top byte is 0x7f carries the app's resource-id prefix, so it is looked up
        // as a colour resource. If that lookup fails, or the top byte differs, the int itself is
        // used as the ARGB colour.
        if ((color >>> 24) == 0x7f) {
            try {
                return context.getResources().getColor(color);
            } catch (Resources.NotFoundException ignored) {
                // a colour value, not a resource
            }
        }
        return color;
    }

    private boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids also report their own
        // orientation; other managers fall back to the orientation given to the constructor.
        if (manager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.VERTICAL;
        }
        return orientation == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        // Items without an adapter position, such as ones being removed, get no offset.
        if (position < 0) return;
        if (type == TYPE_GRID) {
            // Example with spanCount 3 and dividerHeight 9: the three columns get left/right
            // offsets of 0/6, 3/3 and 6/0. Every cell loses 6 px of width, and each gap between
            // neighbours is 9 px.
            int column = position % spanCount;
            outRect.left = column * dividerHeight / spanCount;
            outRect.right = dividerHeight - (column + 1) * dividerHeight / spanCount;
            outRect.bottom = dividerHeight;
            return;
        }
        boolean last = position == count - 1;
        if (last && type != TYPE_ALL) return;
        if (vertical(parent)) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            offsets.setEmpty();
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int right = child.getRight();
            int top = child.getTop();
            int bottom = child.getBottom();
            if (offsets.bottom > 0) {
                c.drawRect(left - offsets.left, bottom, right + offsets.right, bottom + offsets.bottom, paint);
            }
            if (offsets.right > 0) {
                c.drawRect(right, top, right + offsets.right, bottom, paint);
            }
            if (offsets.left > 0) {
                c.drawRect(left - offsets.left, top, left, bottom, paint);
            }
        }
    }
}
