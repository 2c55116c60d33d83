/*
 * Drives an Alipay scan payment: startPay shows a spinner and runs AlipayOrderRunnable on the
 * thread pool, and its message 19 makes onOrderCreated read outtradeno and start a query task on
 * PeriodicTimer. Each message 21 then checks the retry limit or the stored payResult's tradestate,
 * ending in a success or status dialog, or on timeout in a restarted scanner. Results pass between
 * threads through the inherited payResult field.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;
import android.view.View;

import com.meltavan.xfb.pay.R;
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

public class AlipayScanHandler extends PayHandler {

	/**
	 * One listener serves both the success and status dialogs and finishes the whole flow when
	 * clicked.
	 */
	private View.OnClickListener clickListener = new AlipayFinishClickListener(this);

	public AlipayScanHandler(BaseActivity activity, CaptureCallback scanner,
                             PayOrder payInfo) {
		super(activity, scanner, payInfo);
	}

	@Override
	public void startPay(String authCode) {
		reset();
		LoadingDialog.showLoading(activity);
		AlipayOrderRunnable runnable = new AlipayOrderRunnable(this, authCode);
		ThreadPoolManager.getInstance().execute(runnable);
	}

	@Override
	public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 19:
			LoadingDialog.dismissLoading();
			onOrderCreated();
    		break;
    	case 2005:
			LoadingDialog.dismissLoading();
			showPayFailed();
    		break;
    	case 21:
    		onQueryTick();
    		break;
    	default:
    		break;
    	}
	}

    private void onOrderCreated() {
		DialogUtil.showLoadingDialog(activity, activity.getString(R.string.please_wait_for_pay));
		// A null map skips polling; a map without outtradeno shows an error toast and no query
		// starts.
		HashMap<String, String> cashierMsg = (HashMap<String, String>) payResult.getData();
		if (cashierMsg != null) {
			if (cashierMsg.containsKey("outtradeno")) {
				String outtradeno = cashierMsg.get("outtradeno");
				Logger.debug("outtradeno =================== > " + outtradeno);
				startQueryTimer(outtradeno);
			} else {
				ToastUtil.showError("返回缺少参数");
			}
		}
    }

    
    private void startQueryTimer(String outTradeNo) {
		queryTask = new AlipayScanQueryTask(this, outTradeNo);
		PeriodicTimer.getInstance(queryTask).start();
    }
    
    private void onQueryTick() {
    	// Once count reaches retry, polling stops and the scanner restarts for a new code; for
    	// example with retry 60, count 59 still checks the state and count 60 times out.
    	if (count >= retry) { // 超时
			DialogUtil.dismissDialog();
			stopQueryTask();
			Logger.debug("======================支付超时======================");
			ToastUtil.showLong(activity.getString(R.string.pay_order_timeout));
			((CaptureQRCodeActivity) activity).startScanner();
    	}else{
    		if(payResult!=null){
    			HashMap<String,String> cashierMsg = (HashMap<String, String>)payResult.getData();
        		handleTradeState(cashierMsg.get("tradestate"), payInfo.getAmount(), activity.getString(R.string.ali_pay_received), StringUtil.getCurrentTime());
    		}
    	}
    }
    
	private void handleTradeState(String tradeState, String amount, String name, String time) {

		if (StringUtil.isEmpty(tradeState)) {
			return;
		}
		
		// States match ignoring case; REVOKED, TRADE_REFUND and TRADE_CLOSED all end polling
		// through showTradeStatus, and any other state is ignored until the next tick.
		if ("TRADE_SUCCESS".equalsIgnoreCase(tradeState)) {
			DialogUtil.dismissDialog();
			stopQueryTask();
			ToastUtil.showSuccess(activity, activity.getString(R.string.toast_paysuc));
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
		// Camera scanning stops before the final status dialog appears.
		scanner.stopScanning();
		DialogUtil.dismissDialog();
		stopQueryTask();
		DialogUtil.showPayResultDialog(activity, amount,
				"支付宝收款", status, time,
				clickListener);
	}
	
	private void showPayFailed() {

		// Its confirm button resets the order and closes the cashier and scanner screens.
		DialogUtil.showConfirmDialog(activity, "支付失败，请重新扫描二维码", "返回首页",
                "", new ReturnHomeDialogListener(this));
	}

}
