/*
 * Runs one member payment on the scanner screen as an Android Handler, following the same flow as
 * JdPayHandler with its own message codes and listeners. startPay submits MemberCreateOrderTask
 * with an order id. Its what 190 reply opens a waiting dialog and starts MemberQueryTask on
 * PeriodicTimer. Each what 210 tick then either times out or maps tradestate to a result dialog.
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
 * 会员宝支付处理流程
 */
public class MemberPayHandler extends PayHandler {
    /**
     * Shared by the success dialog and the terminal-state dialogs.
     */
    private View.OnClickListener resultClickListener = new AusCloseClickListener(this);


    public MemberPayHandler(BaseActivity activity, CaptureCallback scanner, PayOrder payInfo) {
        super(activity, scanner, payInfo);
    }

    @Override
    public void handleMessage(Message message) {
        // MemberCreateOrderTask posts 190 for a created order and 2005 for a failed create. 210 is
        // a query tick.
        switch (message.what) {
            case 190:
                LoadingDialog.dismiss();
                handleWaitingPay();
                break;
            case 2005:
                LoadingDialog.dismiss();
                showPayFailed();
                break;
            case 210:
                handleQueryTick();
                break;
            default:
                break;
        }
    }

    @Override
    public void startPay(String orderId) {
        reset();
        LoadingDialog.show(activity);
        MemberCreateOrderTask task = new MemberCreateOrderTask(this, orderId);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * 等待支付,查询支付结果
     **/
    private void handleWaitingPay() {
        DialogUtil.showLoadingDialog(activity, "等待支付...");
        payResult.getData();
        // Only payInfo itself is checked, so a null order id still starts the timer.
        if (payInfo != null) {
            startQueryTimer(payInfo.getOrderid());
        }
    }

    /**
     * 开启定时查询任务
     */
    private void startQueryTimer(String orderId) {
        // Unlike the JD query task, this one receives the order id directly as an argument.
        queryTask = new MemberQueryTask(this, orderId);
        PeriodicTimer.getInstance(queryTask).start();
    }

    /**
     * 查询订单状态
     **/
    private void handleQueryTick() {
        // count is the static PayHandler.count. Once it reaches retry, polling stops, a timeout
        // toast shows and the scanner restarts.
        if (count >= retry) {
            DialogUtil.dismissDialog();
            stopQueryTask();
            Logger.error("======================支付超时======================");
            ToastUtil.show("支付超时,请重新扫描二维码/条码");
            ((CaptureQRCodeActivity) activity).startScanner();
        } else {
            if (payResult != null) {
                // This reads the latest stored reply. An empty state returns early and leaves
                // polling running.
                String state = (String) payResult.getData().get("tradestate");
                handleTradeState(state, payInfo.getAmount(), "会员宝支付", StringUtil.getCurrentTime());
            }
        }
    }

    /**
     * 交易结束处理
     */
    private void handleTradeState(String state, String totalAmount, String payMode, String date) {
        if (StringUtil.isEmpty(state)) {
            return;
        }

        // Matching ignores case. Any state that is not listed keeps the timer running.
        if ("TRADE_SUCCESS".equalsIgnoreCase(state)) {
            DialogUtil.dismissDialog();
            stopQueryTask();
            ToastUtil.showToast(activity, "收款成功");
            DialogUtil.showPaySuccessDialog(activity, totalAmount, payMode, date, resultClickListener);
        } else if ("TRADE_REFUND".equalsIgnoreCase(state)) {
            showMemberEnd(totalAmount, "交易已退款", date);
        } else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {
            showMemberEnd(totalAmount, "交易关闭", date);
        } else if ("REVOKED".equalsIgnoreCase(state)) {
            showMemberEnd(totalAmount, "交易已撤销", date);
        }
    }

    /**
     * 交易结束
     */
    private void showMemberEnd(String totalAmount, String state, String date) {
        // Terminal states also stop the camera scanner, which the success branch does not do.
        scanner.stopScanning();
        DialogUtil.dismissDialog();
        stopQueryTask();
        DialogUtil.showPayResultDialog(activity, totalAmount,
                "会员宝收款", state, date, resultClickListener);
    }

    /**
     * 展示支付结果
     **/
    private void showPayFailed() {
        DialogUtil.showConfirmDialog(activity, "支付失败，请重新扫描二维码", "返回首页", "",
                new AusExitListener(this));
    }
}
