/*
 * Drives a QQ wallet collection on the scan screen. startPay runs QqPayRequestTask on the thread
 * pool, and that task stores payResult and posts 20 or 2005. Message 20 shows a waiting dialog and
 * starts periodic polling. Each 22 message checks payResult's trade state against the shared count
 * and the retry limit, and 2005 shows a failure dialog.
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
import com.meltavan.xfb.pay.zxing.decoding.CaptureCallback;

/**
 * QQ钱包支付
 */
public class QqPayHandler extends PayHandler {

	/** 关闭按钮的事件监听 */
	private View.OnClickListener clickListener = new QqCloseClickListener(QqPayHandler.this);
	
	public QqPayHandler(BaseActivity activity,CaptureCallback scanner,PayOrder payInfo) {
		super(activity,scanner,payInfo);
	}
	
	@Override
	public void startPay(String orderid) {
		// Zeroes the shared poll counter so that the timeout test in handleQqQueryResult starts
		// fresh.
		reset();
		
		LoadingDialog.showLoading(activity);
		QqPayRequestTask mTask = new QqPayRequestTask(this,orderid);
		ThreadPoolManager.getInstance().execute(mTask);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// 开始我们定义的等待查询任务
		case 20:

			showWaitingAndStartQuery();
			break;
			
		// 处理QQ钱包二次查询的结果
		case 22:

			handleQqQueryResult();
			break;

		// QqPayRequestTask's finally block has already dismissed the loading indicator, so this
		// branch only shows the dialog.
		case 2005:

			showPayFailed();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 开始对QQ二次查询
	 */
	private void showWaitingAndStartQuery(){
		
		DialogUtil.showLoadingDialog(activity,"等待支付...");
		
		// A null data map skips polling and leaves the waiting dialog open.
		if (payResult.getData() != null) {
			startQueryTask();
		}
	}
	
	/**
	 * 开启QQ钱包二次查询任务
	 */
	private void startQueryTask() {
		// QqQueryTask polls the QQ order by payInfo's order id.
		queryTask = new QqQueryTask(this);
		PeriodicTimer.getInstance(queryTask).start();
	}

	
	/**
	 * 处理QQ钱包二次查询返回支付结果
	 */
	private void handleQqQueryResult(){
		
		/** 超时  */
		if(count >= retry){
			
			// Timeout: with retry at 20, a count of 20 or more closes the dialog and stops
			// polling. Unlike the Alipay handler, this path does not restart the scanner.
			DialogUtil.dismissDialog();
			stopQueryTask();
			Logger.log("======================支付超时======================");
			ToastUtil.showMessage("支付超时,请重新扫描二维码/条码");
		}else{
			
			if (payResult != null) {
				
				handleTradeState((String) payResult.getData().get("tradestate"), payInfo.getAmount(), "QQ钱包支付", StringUtil.getCurrentTime());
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
		// Only the four named states trigger any action; an empty or unlisted state leaves polling
		// running until success, a closing state or the timeout.
		if (!StringUtil.isEmpty(tradestate)) {
			// 支付成功
			if ("TRADE_SUCCESS".equalsIgnoreCase(tradestate)) {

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
		
		// The scanner, dialog and timer are all stopped before the result dialog is shown, so no
		// further scans or polls arrive while it is open.
		scanner.stopScanning();
		DialogUtil.dismissDialog();
		stopQueryTask();
		
		DialogUtil.showPayResultDialog(activity,tradeAmount, "QQ钱包收款",tradeState,paybetime, clickListener);
	}
	
	/**
	 * 显示支付失败信息
	 */
	private void showPayFailed(){
		
		DialogUtil.showConfirmDialog(activity,"支付失败，请重新扫描二维码", "返回首页", "", new QqExitListener(QqPayHandler.this));
	}
}
