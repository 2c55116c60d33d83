/*
 * Closes any open dialog, then shows a toast built from the item name and the raw adapter
 * position; an item named "A" at position 2 shows "A->2".
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.adapter.ItemClickListener;
import com.meltavan.xfb.pay.model.CheckableItem;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

/**
 * Shows the tapped item's name and position as a toast.
 */
class AccountBalanceDetailItemToastListener implements ItemClickListener {
    final AccountBalanceDetailActivity activity;

    AccountBalanceDetailItemToastListener(AccountBalanceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, View view, CheckableItem item) {
        // Called before the toast is shown.
        DialogUtil.dismissDialog();
        ToastUtil.show(item.getName() + "->" + position);
    }
}
