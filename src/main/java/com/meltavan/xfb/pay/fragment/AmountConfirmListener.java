/*
 * Confirms the goods selection. With no items it only shows a toast; otherwise it shows the
 * selected-goods fragment and closes the current custom item.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;

class AmountConfirmListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    AmountConfirmListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        if (this.fragment.itemCount <= 0) {
            ToastUtil.show(this.fragment.getResources().getString(R.string.goods_select_empty));
            return;
        }
        this.fragment.addFragmentToStack(R.id.cashier_home_goods_container, this.fragment.selectedGoodsFragment, true);
        // Clearing pendingGoods and bumping resumeCount makes the next keypad amount start a new
        // custom item, e.g. id "4" after 3.
        this.fragment.pendingGoods = null;
        this.fragment.resumeCount += 1;
    }
}
