/*
 * Background job that asks the pay service to delete one table entry by its code, stores the
 * result in httpResult and signals handler message 3.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.model.MerchantAccount;

class TableListQueryTask implements Runnable {

    final TableListActivity tableListActivity;

    final MerchantAccount merchant ;

    TableListQueryTask(
            TableListActivity tableListActivity,
             MerchantAccount merchant) {
        this.tableListActivity = tableListActivity;
        this.merchant = merchant;
    }

    @Override
    public void run() {
        try{
            tableListActivity.httpResult = tableListActivity.payService.deleteFrontstockOrg(merchant.getCode(),"0","");
            tableListActivity.sendHandlerMessage(3,null);
        }catch (PayException e){
            tableListActivity.handleServiceException(e);
        } finally {
            // Posted from finally, so the loading dialog is dismissed on the UI thread after
            // success and after a PayException alike.
            tableListActivity.runOnUiThread(new TableListQueryDoneTask(this));
        }
    }
}
