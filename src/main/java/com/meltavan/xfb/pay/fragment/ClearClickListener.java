/*
 * Clears the whole cashier order: it resets the shared current order, redraws the goods list, and
 * puts the total, count, price label and amount field back to their empty state.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;

class ClearClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    ClearClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        PayManager.getInstance().resetCurrentOrder();
        // Both the list fragment and the product data must exist; otherwise the list is left as it
        // was.
        if ((this.fragment.goodsListFragment != null) && (this.fragment.products != null))
            this.fragment.goodsListFragment.refreshGoodsItems(this.fragment.products);
        this.fragment.pendingGoods = null;
        this.fragment.totalAmount = 0.0D;
        this.fragment.totalAmountText.setText("");
        this.fragment.itemCount = 0;
        this.fragment.countText.setText(""+this.fragment.itemCount);
        // The price label returns to its coupon placeholder text, shown in black.
        this.fragment.priceText.setText("优惠券");
        this.fragment.priceText.setTextColor(this.fragment.getResources().getColor(R.color.black));
        this.fragment.onAmountChanged(this.fragment.inputText.getText().toString().length(), 0);
    }
}
