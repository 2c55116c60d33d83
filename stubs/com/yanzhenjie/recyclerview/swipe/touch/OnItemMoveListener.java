/*
 * Stand-in for recyclerview-swipe 1.0.4 (com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener).
 */
package com.yanzhenjie.recyclerview.swipe.touch;

public interface OnItemMoveListener {

    /** Returns true when the move is accepted. */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * This stub's SwipeMenuRecyclerView never calls this method. The library calls it when a row
     * is swiped away with item swipe enabled.
     */
    void onItemDismiss(int position);
}
