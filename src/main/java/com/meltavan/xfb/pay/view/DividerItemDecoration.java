package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.eg;
import android.support.v7.widget.ej;
import android.support.v7.widget.ev;
import android.view.View;

import com.meltavan.xfb.pay.R;

public class DividerItemDecoration extends eg {
    private Drawable dividerDrawable;

    public DividerItemDecoration(Context context) {
        dividerDrawable = com.yanzhenjie.recyclerview.swipe.d.e(context, R.drawable.item_list_divider);
    }

    @Override
    public void b(Canvas canvas, RecyclerView parent, ev params) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        // Stops one short of the last child, so no divider is drawn below the last visible item.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);

            ej lp = (ej) child.getLayoutParams();
            // The divider starts below the child's bottom margin and is as tall as the drawable's
            // intrinsic height.
            int top = child.getBottom() + lp.bottomMargin;
            int bottom = top + dividerDrawable.getIntrinsicHeight();

            dividerDrawable.setBounds(left, top, right, bottom);
            dividerDrawable.draw(canvas);
        }
    }

    @Override
    public void a(Rect outRect, View view, RecyclerView parent, ev state) {
        // Reserves divider height below every item, including the last one, where nothing is
        // drawn.
        outRect.set(0, 0, 0, dividerDrawable.getIntrinsicHeight());
    }
}
