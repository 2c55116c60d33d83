/*
 * Drives one Alipay collection on the scan screen through Handler messages. startPay shows a
 * loading indicator and hands an AlipayPayTask to the thread pool. A 19 message starts periodic
 * order-state polling keyed by the outtradeno in payResult, each 21 message checks the latest
 * result, and 2005 shows a failure dialog. Polling ends on a terminal trade state, through
 * stopQueryTask, or when the shared count reaches retry.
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

import java.util.HashMap;

public class AlipayHandler extends PayHandler {
	
	/** 关闭按钮的事件监听 */
	private View.OnClickListener clickListener = new FinishClickListener(AlipayHandler.this);
	
	public AlipayHandler(BaseActivity activity,CaptureCallback scanner,PayOrder payInfo) {
		super(activity,scanner, payInfo);
	}
	
	@Override
	public void startPay(String orderid) {
		// Clears the shared poll counter before a new attempt so that the timeout check in
		// checkPayState starts from zero.
		reset();
		
		LoadingDialog.showLoading(activity);
		AlipayPayTask task = new AlipayPayTask(AlipayHandler.this, orderid);
		ThreadPoolManager.getInstance().execute(task);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 开始查询支付宝订单状态
		case 19:

			LoadingDialog.dismissLoading();
			startAlipayQuery();
			break;
			
		// 检查轮询查询的结果
		case 21:

			checkPayState();
			break;

		case 2005:		// 扣款失败，请重新扫码查询

			LoadingDialog.dismissLoading();
			showPayFailed();
			break;

		default:
			break;
		}
	}

	/**
	 * 开始支付宝查询
	 */
	private void startAlipayQuery() {
		
		DialogUtil.showLoadingDialog(activity,"等待支付...");
		
		// If data is null or lacks outtradeno, no query task is created and the waiting dialog
		// shown above stays open.
		HashMap data = payResult.getData();
		if(data !=null && data.containsKey("outtradeno")){
			
			String outtradeno = (String) data.get("outtradeno");
			Logger.log("outtradeno =================== > " + outtradeno);
			startQueryTask(outtradeno);
		}

	}

	/**
	 * 支付宝主扫轮询查询
	 * @param outtradeno 订单号
	 */
	private void startQueryTask(String outtradeno) {
		
		queryTask = new AlipayOrderQueryTask(this,outtradeno);
		// queryTask is stored on the handler before the timer starts so that stopQueryTask can
		// later stop the same timer.
		PeriodicTimer.getInstance(queryTask).start();
	}

	/**
	 * 检查支付状态
	 */
	private void checkPayState() {
		
		/** 超时  */
		if(count >= retry){
			
			// Timeout path: with the default retry of 20, a count of 20 or more closes the waiting
			// dialog, stops polling (which also resets count to 0) and restarts scanning on the
			// capture screen.
			DialogUtil.dismissDialog();
			stopQueryTask();
			Logger.log("======================支付超时======================");
			ToastUtil.showMessage("支付超时,请重新扫描二维码/条码");
			((CaptureQRCodeActivity)activity).startScanner();
		} else {
			
			if (payResult != null) {
				handleTradeState((String) payResult.getData().get("tradestate"), payInfo.getAmount(), "支付宝支付", StringUtil.getCurrentTime());
			}
		}
	}
	
	/**
	 * 处理交易状态
	 * @param tradestate
	 * @param tradeAmount
	 * @param paytype
	 * @param paybetime
	 */
	private void handleTradeState(String tradestate, String tradeAmount,
			String paytype, String paybetime) {
		// A null or empty state, or any state other than the four named below, changes nothing, so
		// polling continues until a later result or the timeout.
		if (!StringUtil.isEmpty(tradestate)) {
			// 支付成功
			if ("TRADE_SUCCESS".equalsIgnoreCase(tradestate)) {

				// Success stops polling but, unlike showPayResult, does not stop the scanner
				// before showing the success dialog.
				DialogUtil.dismissDialog();
				stopQueryTask();

				ToastUtil.showContextMessage(activity,"收款成功");
				DialogUtil.showPaySuccessDialog(activity, tradeAmount, paytype, paybetime, clickListener);
				
			}else if ("REVOKED".equalsIgnoreCase(tradestate)) {
				showPayResult(tradeAmount, "交易已撤销", paybetime);
			} else if ("TRADE_REFUND".equalsIgnoreCase(tradestate)) {
				showPayResult(tradeAmount, "交易已退款", paybetime);
			} else if ("TRADE_CLOSED".equalsIgnoreCase(tradestate)) {
				showPayResult(tradeAmount, "交易关闭", paybetime);
			}
		}
	}
	
	/**
	 * 支付失败或成功提示信息
	 * @param tradeAmount
	 * @param tradeState
	 * @param paybetime
	 */
	private void showPayResult(String tradeAmount,String tradeState,String paybetime){
		
		scanner.stopScanning();
		DialogUtil.dismissDialog();
		stopQueryTask();
		
		DialogUtil.showPayResultDialog(activity,tradeAmount, "支付宝收款",tradeState,paybetime, clickListener);
	}
	
	/**
	 * 显示支付失败信息
	 */
	private void showPayFailed(){
		
		DialogUtil.showConfirmDialog(activity,"支付失败，请重新扫描二维码", "返回首页", "", new AlipayExitListener(this));
	}
}
