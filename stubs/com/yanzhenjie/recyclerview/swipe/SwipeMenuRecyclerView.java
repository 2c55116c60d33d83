/*
 * Stand-in for recyclerview-swipe 1.0.4 (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView);
 * Central serves only 1.1.4, whose API differs. Long-press drag goes through ItemTouchHelper to the
 * OnItemMoveListener. The menu buttons are not drawn: swiping a row towards a side that has a menu
 * counts as a click on that menu's first item, and the row springs back when the menu is closed.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator menuCreator;
    private OnSwipeMenuItemClickListener menuItemClickListener;
    private OnItemMoveListener itemMoveListener;
    private boolean longPressDragEnabled;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        new ItemTouchHelper(new TouchCallback()).attachToRecyclerView(this);
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(OnSwipeMenuItemClickListener l) {
        this.menuItemClickListener = l;
    }

    public void setOnItemMoveListener(OnItemMoveListener l) {
        this.itemMoveListener = l;
    }

    public void setLongPressDragEnabled(boolean canDrag) {
        this.longPressDragEnabled = canDrag;
    }

    private SwipeMenu[] createMenus(int viewType) {
        SwipeMenu left = new SwipeMenu();
        SwipeMenu right = new SwipeMenu();
        if (menuCreator != null) {
            menuCreator.onCreateMenu(left, right, viewType);
        }
        return new SwipeMenu[]{left, right};
    }

    private class TouchCallback extends ItemTouchHelper.Callback {

        @Override
        public boolean isLongPressDragEnabled() {
            return longPressDragEnabled;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder holder) {
            int drag = itemMoveListener != null ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0;
            SwipeMenu[] menus = createMenus(holder.getItemViewType());
            int swipe = 0;
            if (!menus[0].getMenuItems().isEmpty()) {
                swipe |= ItemTouchHelper.RIGHT;
            }
            if (!menus[1].getMenuItems().isEmpty()) {
                swipe |= ItemTouchHelper.LEFT;
            }
            return makeMovementFlags(drag, swipe);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
            return itemMoveListener != null
                    && itemMoveListener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        }

        @Override
        public void onSwiped(final ViewHolder holder, int swipeDir) {
            final int position = holder.getAdapterPosition();
            int direction = swipeDir == ItemTouchHelper.LEFT ? RIGHT_DIRECTION : LEFT_DIRECTION;
            Closeable closeable = new Closeable() {
                @Override
                public void smoothCloseMenu() {
                    if (position >= 0 && position < getAdapter().getItemCount()) {
                        getAdapter().notifyItemChanged(position);
                    }
                }
            };
            if (menuItemClickListener != null) {
                menuItemClickListener.onItemClick(closeable, position, 0, direction);
            } else {
                closeable.smoothCloseMenu();
            }
        }
    }
}
