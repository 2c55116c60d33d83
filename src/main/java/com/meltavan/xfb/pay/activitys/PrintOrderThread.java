/*
 * Holds the same four-way printer choice as PrintOrderClickTask, calling SdkHelper,
 * AposPrinterUtil, OrderPrinter or BaifuPrinter. Each call gets the order's merchant id, cashier
 * name, description, date, order id, amount, an empty string and store name, read from the
 * activity. The whole choice sits behind an outer test on a platform name.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.baifu.BaifuPrinter;
import com.meltavan.xfb.pay.liandi.OrderPrinter;
import com.meltavan.xfb.pay.liandipay.AposPrinterUtil;
import com.meltavan.xfb.pay.util.SdkHelper;

class PrintOrderThread extends Thread {
    final OrderInfoActivity orderActivity;

    PrintOrderThread(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        // Both sides of this test are the same literal, so its negation is false and run goes
        // straight to the final return without printing.
        if (!"android".equals("android")) {
            // Inside the block, the fixed terminal name picks the helper: as in
            // PrintOrderClickTask, only the "HUIFU_NEW_BAIFU_A920" comparison holds, and each
            // branch returns right after its print call.
            if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU")) {
                SdkHelper.printOrder(this.orderActivity, this.orderActivity.merchantId, this.orderActivity.cashierName, this.orderActivity.descriptionView.getText().toString(), this.orderActivity.date, this.orderActivity.orderIdView.getText().toString(), this.orderActivity.amountView.getText().toString(), "", this.orderActivity.storeNameView.getText().toString());
                return;
            } else if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
                AposPrinterUtil.printOrder(this.orderActivity, this.orderActivity.merchantId, this.orderActivity.cashierName, this.orderActivity.descriptionView.getText().toString(), this.orderActivity.date, this.orderActivity.orderIdView.getText().toString(), this.orderActivity.amountView.getText().toString(), "", this.orderActivity.storeNameView.getText().toString());
                return;
            } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8")) {
                OrderPrinter.printOrder(this.orderActivity, this.orderActivity.merchantId, this.orderActivity.cashierName, this.orderActivity.descriptionView.getText().toString(), this.orderActivity.date, this.orderActivity.orderIdView.getText().toString(), this.orderActivity.amountView.getText().toString(), "", this.orderActivity.storeNameView.getText().toString());
                return;
            } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
                BaifuPrinter.printOrder(this.orderActivity, this.orderActivity.merchantId, this.orderActivity.cashierName, this.orderActivity.descriptionView.getText().toString(), this.orderActivity.date, this.orderActivity.orderIdView.getText().toString(), this.orderActivity.amountView.getText().toString(), "", this.orderActivity.storeNameView.getText().toString());
                return;
            } else {
                return;
            }
        }
        return;
    }
}
