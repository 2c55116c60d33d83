/*
 * Fetches the invoice URL for the current order. When the URL is non-empty, it stores it in
 * pendingText, prints it as a QR code through the helper chosen by the fixed terminal name, then
 * disables extraButtonTwo on the UI thread. An empty URL shows the service message as a toast, and
 * a null reply shows a generic retry toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.util.Log;

import com.meltavan.xfb.pay.baifu.BaifuPrinter;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.liandi.OrderPrinter;
import com.meltavan.xfb.pay.liandipay.AposPrinterUtil;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.SdkHelper;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class PrintQrCodeTask implements Runnable {
    final OrderInfoActivity orderActivity;

    PrintQrCodeTask(OrderInfoActivity orderInfoActivity) {
        this.orderActivity = orderInfoActivity;
    }

    @Override
    public void run() {
        try {
            XmlDataModel h5Invoice = this.orderActivity.payService.getInvoiceAuthUrl(this.orderActivity.orderId);
            // The loading dialog is closed for every reply, null or not, but not when the call
            // throws PayException.
            LoadingDialog.dismissLoading();
            if (h5Invoice != null) {
                String url = (String) h5Invoice.getData().get("url");
                String objData = h5Invoice.getMsg();
                Log.i("ywb", "H5Invoice-" + url);
                if (!TextUtils.isEmpty(url)) {
                    this.orderActivity.pendingText = url;
                    // The compared name is a constant, so only the "HUIFU_NEW_BAIFU_A920" branch
                    // matches and BaifuPrinter prints the code. The button is disabled afterwards
                    // whichever branch ran.
                    if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU")) {
                        SdkHelper.printOrderQRcode(this.orderActivity, this.orderActivity.pendingText);
                    } else if ("HUIFU_NEW_BAIFU_A920".equals("PUFA_LIANDI_A8")) {
                        AposPrinterUtil.printOrderQRcode(this.orderActivity, this.orderActivity.pendingText);
                    } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_LIANDI_A8")) {
                        OrderPrinter.printOrderQRcode(this.orderActivity, this.orderActivity.pendingText);
                    } else if ("HUIFU_NEW_BAIFU_A920".equals("HUIFU_NEW_BAIFU_A920")) {
                        BaifuPrinter.printOrderQRcode(this.orderActivity, this.orderActivity.pendingText);
                    }
                    this.orderActivity.runOnUiThread(new DisablePrintButtonRunnable(this));
                    return;
                }
                this.orderActivity.showToast(objData, 0);
                return;
            }
            ToastUtil.show("数据错误,请重试");
        } catch (PayException e) {
            this.orderActivity.handleServiceException(e);
            e.printStackTrace();
        }
    }
}
