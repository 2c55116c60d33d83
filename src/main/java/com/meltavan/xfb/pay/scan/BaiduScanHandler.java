/*
 * Drives a Baidu scan payment: startPay shows a spinner and runs BaiduOrderRunnable on the thread
 * pool, whose message 20 makes onOrderCreated read orderno and start BaiduQueryTask on
 * PeriodicTimer. Each message 22 from that task checks the static count against retry, then the
 * tradestate in payResult, ending in a success or status dialog, or on timeout in a restarted
 * scanner. The flow mirrors AlipayScanHandler, but the spinner is dismissed by the runnables.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.view.View;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

import java.util.HashMap;

public class BaiduScanHandler extends PayHandler {

    /**
     * Shared by the success and status dialogs; a click finishes the cashier and scanner screens.
     */
    private View.OnClickListener clickListener = new BaiduFinishClickListener(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // No dismissLoading here, because BaiduOrderRunnable already does it in its finally
            // block.
            case 20:
                onOrderCreated();
                break;
            case 2005:
                showPayFailed();
                break;
            case 22:
                onQueryTick();
                break;
            default:
                break;
        }
    }


    public BaiduScanHandler(BaseActivity activity, CaptureCallback scanner,
                            PayOrder payInfo) {
        super(activity, scanner, payInfo);
    }

    @Override
    public void startPay(String authCode) {
        reset();
        LoadingDialog.showLoading(activity);
        BaiduOrderRunnable runnable = new BaiduOrderRunnable(this, authCode);
        ThreadPoolManager.getInstance().execute(runnable);
    }


    private void onOrderCreated() {
        DialogUtil.showLoadingDialog(activity, "等待支付...");
        HashMap<String, String> cashierMsg = (HashMap<String, String>) payResult.getData();
        // Baidu returns the query key as orderno; without the map or that key no query task
        // starts.
        if (cashierMsg != null && cashierMsg.containsKey("orderno")) {
            String orderno = cashierMsg.get("orderno");
            Logger.debug("outtradeno =================== > " + orderno);
            startQueryTimer(orderno);
        }
    }

    private void startQueryTimer(String outTradeNo) {
        queryTask = new BaiduQueryTask(this, outTradeNo);
        PeriodicTimer.getInstance(queryTask).start();
    }

    private void onQueryTick() {
        // count rises by one per BaiduQueryTask run, so with retry 30 the thirtieth tick times out
        // and the scanner restarts for a new code.
        if (count >= retry) {
            //支付超时
            DialogUtil.dismissDialog();
            stopQueryTask();
            Logger.debug("======================支付超时======================");
            ToastUtil.showLong("支付超时,请重新扫描二维码/条码");
            ((CaptureQRCodeActivity) activity).startScanner();
        } else {
            if (payResult != null) {
                HashMap<String, String> cashierMsg = (HashMap<String, String>) payResult.getData();
                handleTradeState(cashierMsg.get("tradestate"), payInfo.getAmount(), "百度支付", StringUtil.getCurrentTime());
            }
        }
    }

    private void handleTradeState(String tradeState, String amount, String name, String time) {

        if (StringUtil.isEmpty(tradeState)) {
            return;
        }

        // States match ignoring case; success stops polling and shows the success dialog, REVOKED,
        // TRADE_REFUND and TRADE_CLOSED go to showTradeStatus, and other states wait for the next
        // tick.
        if ("TRADE_SUCCESS".equalsIgnoreCase(tradeState)) {
            DialogUtil.dismissDialog();
            stopQueryTask();
            ToastUtil.showSuccess(activity,"收款成功");
            DialogUtil.showPaySuccessDialog(activity, amount,
                    name, time, clickListener);
        } else if ("REVOKED".equalsIgnoreCase(tradeState)) {
            showTradeStatus(amount, "交易已撤销", time);
        }else if("TRADE_REFUND".equalsIgnoreCase(tradeState)){
            showTradeStatus(amount, "交易已退款", time);
        }else if("TRADE_CLOSED".equalsIgnoreCase(tradeState)){
            showTradeStatus(amount, "交易关闭", time);
        }

    }

    private void showTradeStatus(String amount, String status, String time) {
        // Scanning stops before the final status dialog appears.
        scanner.stopScanning();
        DialogUtil.dismissDialog();
        stopQueryTask();
        DialogUtil.showPayResultDialog(activity, amount,
                "百度钱包收款", status, time,
                clickListener);
    }

    private void showPayFailed() {

        // Its confirm button goes to BaiduReturnDialogListener, which returns to
        // AusCashierActivity.
        DialogUtil.showConfirmDialog(activity, "支付失败，请重新扫描二维码", "返回首页",
                "", new BaiduReturnDialogListener(this));
    }
}
