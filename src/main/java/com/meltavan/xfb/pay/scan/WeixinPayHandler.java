/*
 * Drives a WeChat scan payment in two stages. startPay runs WeixinPayTask on the fixed pool; when
 * that task posts message 20, the handler shows a query dialog and starts a PeriodicTimer with a
 * WeixinOrderQueryTask for the returned outtradeno. Each message 22 then checks the retry budget
 * and the trade state in payResult, until a final state or the timeout stops the query. Message
 * 2005 shows a failure dialog.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

import java.util.HashMap;

public class WeixinPayHandler extends PayHandler {

    /**
     * Shared by the success and result dialogs; its click ends the whole cashier flow.
     */
    private View.OnClickListener clickListener = new WeixinDoneClickListener(this);

    public WeixinPayHandler(BaseActivity activity, CaptureCallback callback, PayOrder payOrder) {
        super(activity, callback, payOrder);
    }

    @Override
    public void startPay(String code) {
        // reset() is called first, before any dialog or worker is started for the new code.
        this.reset();
        LoadingDialog.showLoading(this.activity);
        WeixinPayTask task = new WeixinPayTask(this, code);
        ThreadPoolManager.getFixedExecutor().execute(task);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 20:
                LoadingDialog.dismissLoading();
                this.onPaySuccessResult();
                break;
            case 22:
                this.pollState();
                break;
            case 2005:
                LoadingDialog.dismissLoading();
                this.showPayFailure();
        }

    }

    private void onPaySuccessResult() {
        // The query dialog stays up until pollState or handleTradeState dismisses it. If data is
        // missing or lacks outtradeno, no timer starts and nothing here dismisses the dialog.
        DialogUtil.showLoadingDialog(activity, activity.getString(R.string.message_payment_query));
        HashMap data = this.payResult.getData();
        if (data != null) {
            if (data.containsKey("outtradeno")) {
                String outTradeNo = (String) data.get("outtradeno");
                Logger.debug("outtradeno =================== > " + outTradeNo);
                this.startQueryTimer(outTradeNo);
            } else {
                ToastUtil.showToast("返回缺少参数");
            }
        }

    }

    private void startQueryTimer(String outTradeNo) {
        this.queryTask = new WeixinOrderQueryTask(this, outTradeNo);
        PeriodicTimer.getInstance(this.queryTask).start();
    }

    private void pollState() {
        // Once count reaches retry, polling stops, a timeout toast is shown and the scanner
        // restarts so another code can be read. count and retry are inherited fields.
        if (count >= this.retry) {
            DialogUtil.dismissDialog();
            this.stopQueryTask();
            Logger.debug("======================支付超时======================");
            ToastUtil.showErrorToast(this.activity.getString(R.string.pay_error_order_expired));
            ((CaptureQRCodeActivity)this.activity).startScanner();
        } else if (this.payResult != null) {
            // tradestate is read from payResult's data. A missing value is passed on,
            // handleTradeState then does nothing, and polling continues.
            String tradeState = (String) this.payResult.getData().get("tradestate");
            String amount = this.payInfo.getAmount();
            String title = this.activity.getString(R.string.success);
            String time = StringUtil.getCurrentTime();
            this.handleTradeState(tradeState, amount, title, time);
        }

    }

    private void handleTradeState(String tradeState, String amount, String title, String time) {
        // Comparisons ignore case. TRADE_SUCCESS shows the success dialog. REVOKED, TRADE_REFUND
        // and TRADE_CLOSED stop scanning and show a result dialog with their text. Any other state
        // leaves the timer running for the next poll.
        if (!StringUtil.isEmpty(tradeState)) {
            if ("TRADE_SUCCESS".equalsIgnoreCase(tradeState)) {
                DialogUtil.dismissDialog();
                this.stopQueryTask();
                ToastUtil.showToastWithContext(this.activity, this.activity.getString(R.string.weixin_pay_success));
                DialogUtil.showPaySuccessDialog(this.activity, amount, title, time, this.clickListener);
            } else if ("REVOKED".equalsIgnoreCase(tradeState)) {
                this.showTradeMessage(amount, "交易已撤销", time);
            } else if ("TRADE_REFUND".equalsIgnoreCase(tradeState)) {
                this.showTradeMessage(amount, "交易已退款", time);
            } else if ("TRADE_CLOSED".equalsIgnoreCase(tradeState)) {
                this.showTradeMessage(amount, "交易关闭", time);
            }
        }

    }

    /**
     * Stops the scanner, the open dialog and the query task before showing the result dialog,
     * whose click runs WeixinDoneClickListener.
     */
    private void showTradeMessage(String amount, String message, String time) {
        this.scanner.stopScanning();
        DialogUtil.dismissDialog();
        this.stopQueryTask();
        DialogUtil.showPayResultDialog(this.activity, amount, "微信收款", message, time, this.clickListener);
    }

    private void showPayFailure() {
        // Only the "返回首页" button is labelled, and WeixinFailListener handles it.
        DialogUtil.showConfirmDialog(this.activity, "支付失败，请重新扫描二维码", "返回首页", "", new WeixinFailListener(this));
    }
}
