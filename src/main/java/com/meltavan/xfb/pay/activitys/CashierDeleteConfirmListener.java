/*
 * Handles the confirm dialog for removing a cashier: confirming deletes the chosen cashier through
 * the list activity unless it is the signed-in user, and cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.ConfirmListener;

class CashierDeleteConfirmListener implements ConfirmListener {
    final CashierListActivity activity;
    final MerchantModel cashierInfo;

    CashierDeleteConfirmListener(CashierListActivity cashierListActivity, MerchantModel merchantModel) {
        this.activity = cashierListActivity;
        this.cashierInfo = merchantModel;
    }

    @Override
    public void onConfirm() {
        // Compares the cashier's user id with the uid of the user held by PayManager, so the
        // account in use cannot remove itself; that case only shows a toast.
        if (this.cashierInfo.getUserId().equals(PayManager.getInstance().getUser().getUid())) {
            ToastUtil.show("您不能删除自己");
        } else {
            this.activity.deleteStaff(this.cashierInfo);
        }
    }

    @Override
    public void onCancel() {
    }
}
