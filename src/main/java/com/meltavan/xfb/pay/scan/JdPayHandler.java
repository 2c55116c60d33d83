/*
 * Runs one JD wallet payment on the scanner screen as an Android Handler. startPay submits
 * JdCreateOrderTask to the thread pool. Its what 1 reply opens a waiting dialog and starts
 * JdQueryStateTask on PeriodicTimer. Each what 2 tick then either times out or maps the polled
 * tradestate to a result dialog. Worker tasks write the shared payResult, and the handler reads it
 * on its own thread.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.view.View;

import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

/**
 * 京东支付处理流程
 */
public class JdPayHandler extends PayHandler {

    /**
     * One listener serves both the success dialog and the terminal-state dialogs.
     */
    private View.OnClickListener resultClickListener = new ResultClickListener(this);

    public JdPayHandler(BaseActivity activity, CaptureCallback scanner, PayOrder payInfo) {
        super(activity, scanner, payInfo);
    }

    @Override
    public void handleMessage(Message message) {
        // These codes must match the tasks: JdCreateOrderTask posts 1 on success and 2005 on
        // failure, and JdQueryStateTask posts 2 for each poll.
        switch (message.what) {
            case 1:
                LoadingDialog.dismiss();
                handleWaitingPay();
                break;
            case 2005:
                LoadingDialog.dismiss();
                showPayFailed();
                break;
            case 2:
                handleQueryTick();
                break;
            default:
                break;
        }
    }

    @Override
    public void startPay(String authCode) {
        reset();
        LoadingDialog.show(activity);

        // The pay service call runs on a pool thread, not on this handler's thread, and its
        // outcome comes back as a message.
        JdCreateOrderTask task = new JdCreateOrderTask(this, authCode);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * 等待支付,查询支付结果
     **/
    private void handleWaitingPay() {
        DialogUtil.showLoadingDialog(activity, "等待支付...");
        payResult.getData();

        // Without an order id no polling starts, and the waiting dialog shown above is left open.
        if (payInfo.getOrderid() != null) {
            startQueryTimer(payInfo.getOrderid());
        }
    }

    /**
     * 开启定时查询任务
     */
    private void startQueryTimer(String orderId) {
        queryTask = new JdQueryStateTask(this);
        PeriodicTimer.getInstance(queryTask).start();
    }

    /**
     * 查询订单状态
     **/
    private void handleQueryTick() {
        // count is static and is raised once per poll before the query. For example, with retry at
        // 30, the 30th tick stops the timer and reopens the scanner.
        if (count >= retry) {
            DialogUtil.dismissDialog();
            stopQueryTask();
            Logger.error("======================支付超时======================");
            ToastUtil.show("支付超时,请重新扫描二维码/条码");
            ((CaptureQRCodeActivity) activity).startScanner();
        } else {
            if (payResult != null) {
                // This reads the most recent stored reply. After a failed query it is still the
                // previous one, because the task only assigns payResult when the call returns.
                String state = (String) payResult.getData().get("tradestate");
                handleTradeState(state, payInfo.getAmount(), "京东支付", StringUtil.getCurrentTime());
            }
        }
    }

    /**
     * 交易结束处理
     */
    private void handleTradeState(String state, String totalAmount, String payMode, String date) {
        // An empty state returns without stopping the timer, so polling continues on the next
        // tick.
        if (StringUtil.isEmpty(state)) {
            return;
        }

        // Matching ignores case. Any state other than these four leaves the timer running.
        if ("TRADE_SUCCESS".equalsIgnoreCase(state)) {
            DialogUtil.dismissDialog();
            stopQueryTask();
            ToastUtil.showToast(activity, "收款成功");
            DialogUtil.showPaySuccessDialog(activity, totalAmount, payMode, date, resultClickListener);
        } else if ("TRADE_REFUND".equalsIgnoreCase(state)) {
            showTradeEnd(totalAmount, "交易已退款", date);
        } else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {
            showTradeEnd(totalAmount, "交易关闭", date);
        } else if ("REVOKED".equalsIgnoreCase(state)) {
            showTradeEnd(totalAmount, "交易已撤销", date);
        }
    }

    /**
     * 交易结束
     */
    private void showTradeEnd(String totalAmount, String state, String date) {
        scanner.stopScanning();
        DialogUtil.dismissDialog();
        stopQueryTask();
        DialogUtil.showPayResultDialog(activity, totalAmount,
                "京东钱包收款", state, date, resultClickListener);
    }

    /**
     * 展示支付结果
     **/
    private void showPayFailed() {
        DialogUtil.showConfirmDialog(activity, "支付失败，请重新扫描二维码", "返回首页", "",
                new ReturnHomeListener(this));
    }
}
