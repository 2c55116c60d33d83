/*
 * Prints the order shown in OrderInfoActivity on its own thread, picking one printer helper by
 * comparing a fixed terminal name against four names. Every branch passes the same values:
 * merchant id, cashier name, description, date, order id, amount, an empty string and store name.
 * Description, order id, amount and store name are read as text from the activity's views.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.baifu.BaifuPrinter;
import com.meltavan.xfb.pay.liandi.OrderPrinter;
import com.meltavan.xfb.pay.liandipay.AposPrinterUtil;
import com.meltavan.xfb.pay.util.SdkHelper;

class PrintOrderClickTask extends Thread {
    final PrintOrderClickListener clickListener;

    PrintOrderClickTask(PrintOrderClickListener printOrderClickListener) {
        this.clickListener = printOrderClickListener;
    }

    @Override
    public void run() {
        // The left side is a constant, so the branch is fixed by the code: "HUIFU" goes to
        // SdkHelper, "PUFA_LIANDI_A8" to AposPrinterUtil, "HUIFU_LIANDI_A8" to OrderPrinter and
        // "HUIFU_NEW_BAIFU_A920" to BaifuPrinter.
        if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU")) {
            SdkHelper.printOrder(this.clickListener.orderActivity, this.clickListener.orderActivity.merchantId, this.clickListener.orderActivity.cashierName, this.clickListener.orderActivity.descriptionView.getText().toString(), this.clickListener.orderActivity.date, this.clickListener.orderActivity.orderIdView.getText().toString(), this.clickListener.orderActivity.amountView.getText().toString(), "", this.clickListener.orderActivity.storeNameView.getText().toString());
        } else if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
            AposPrinterUtil.printOrder(this.clickListener.orderActivity, this.clickListener.orderActivity.merchantId, this.clickListener.orderActivity.cashierName, this.clickListener.orderActivity.descriptionView.getText().toString(), this.clickListener.orderActivity.date, this.clickListener.orderActivity.orderIdView.getText().toString(), this.clickListener.orderActivity.amountView.getText().toString(), "", this.clickListener.orderActivity.storeNameView.getText().toString());
        } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8")) {
            OrderPrinter.printOrder(this.clickListener.orderActivity, this.clickListener.orderActivity.merchantId, this.clickListener.orderActivity.cashierName, this.clickListener.orderActivity.descriptionView.getText().toString(), this.clickListener.orderActivity.date, this.clickListener.orderActivity.orderIdView.getText().toString(), this.clickListener.orderActivity.amountView.getText().toString(), "", this.clickListener.orderActivity.storeNameView.getText().toString());
        } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
            // This is the only comparison that holds for the current constant, so BaifuPrinter
            // does the printing. A name matching none of the four would print nothing.
            BaifuPrinter.printOrder(this.clickListener.orderActivity, this.clickListener.orderActivity.merchantId, this.clickListener.orderActivity.cashierName, this.clickListener.orderActivity.descriptionView.getText().toString(), this.clickListener.orderActivity.date, this.clickListener.orderActivity.orderIdView.getText().toString(), this.clickListener.orderActivity.amountView.getText().toString(), "", this.clickListener.orderActivity.storeNameView.getText().toString());
        }
    }
}
