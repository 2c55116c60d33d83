/*
 * Answers the delete confirmation for one table entry: confirming passes the captured merchant
 * account to the activity's deleteTable, and cancelling does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.MerchantAccount;
import com.meltavan.xfb.pay.view.ConfirmListener;

class TableListConfirmListener implements ConfirmListener {

    final TableListActivity tableListActivity;

    /**
     * The entry chosen when the dialog was built; it is final, so later list changes do not alter
     * which entry gets deleted.
     */
    final MerchantAccount merchant ;

    TableListConfirmListener(
             TableListActivity tableListActivity,  MerchantAccount merchant) {
        this.tableListActivity = tableListActivity;
        this.merchant = merchant;
    }

    @Override
    public void onConfirm() {
        tableListActivity.deleteTable(merchant);
    }

    @Override
    public void onCancel() {

    }
}
