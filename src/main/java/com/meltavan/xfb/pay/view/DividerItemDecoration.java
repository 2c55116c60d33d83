package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltavan.xfb.pay.R;

/**
 * Gives each RecyclerView item a gap underneath it and draws a divider drawable in that gap.
 * getItemOffsets reserves the drawable's intrinsic height below every item, and onDraw fills the
 * gap between visible children across the parent's padded width.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable dividerDrawable;

    public DividerItemDecoration(Context context) {
        dividerDrawable = android.support.v4.content.ContextCompat.getDrawable(context, R.drawable.item_list_divider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State params) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops at childCount - 1, so no divider is drawn below the last visible child, although
        // its gap is still reserved.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 200, bottom margin 8 and a 2px drawable gets a divider
            // from y 208 to 210.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
    }
}
