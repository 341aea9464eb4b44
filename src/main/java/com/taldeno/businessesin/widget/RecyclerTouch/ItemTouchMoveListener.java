package com.taldeno.businessesin.widget.RecyclerTouch;

/**
 * What a list adapter does when ItemTouchHelperCallback drags or swipes its items.
 */
public interface ItemTouchMoveListener {

    /**
     * An item was dragged from one position to another.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * An item was swiped away.
     */
    boolean onItemRemove(int position);
}
