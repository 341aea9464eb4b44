/*
 * ItemTouchHelper callback that turns on long-press dragging and passes each reorder step to an
 * ItemTouchMoveListener. getMovementFlags gives drag directions only, with no swipe directions.
 * The optional backgrounds are swapped in onSelectedChanged when a drag starts and restored in
 * clearView when it ends.
 */
package com.taldeno.businessesin.widget.RecyclerTouch;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-to-reorder for a list (long press). mode 0 = items move in every direction (a picture
 * strip or grid), 1 = up and down (a list). The dragged item may show its own background.
 */
public class ItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final int mode;
    private final ItemTouchMoveListener moveListener;
    /**
     * Drawable resource ids; 0 means unset, and then the item's background is left as it is.
     */
    private int normalBg;
    private int selectedBg;

    public ItemTouchHelperCallback(int mode, ItemTouchMoveListener moveListener) {
        this.mode = mode;
        this.moveListener = moveListener;
    }

    public void setItemBackground(int normalBg, int selectedBg) {
        this.normalBg = normalBg;
        this.selectedBg = selectedBg;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags;
        // A grid gets all four directions even in mode 1, because its neighbours sit beside each
        // cell as well as above and below.
        if (mode == 0 || recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning the listener's result tells ItemTouchHelper whether the items were actually
        // moved.
        return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        moveListener.onItemRemove(viewHolder.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Runs only for active states, when a drag starts; the idle callback at the end is left to
        // clearView.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null && selectedBg != 0) {
            viewHolder.itemView.setBackgroundResource(selectedBg);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        if (normalBg != 0) {
            viewHolder.itemView.setBackgroundResource(normalBg);
        }
    }
}
