/*
 * Shows a payment QR code for the current order and polls for its trade state while the fragment
 * is resumed. onResume calls startQuery, which stops earlier polling, shows a loading dialog and
 * runs BaiduCreateOrderRunnable on the shared thread pool. In handleMessage, code 13 starts the
 * 60-second countdown, loads the code image from payResult's content and starts
 * BaiduQueryTimerTask with the returned numbers. Code 16 checks the order's state and opens
 * PaySuccessFragment or PayFailFragment. onPause stops polling and the countdown, and the static
 * count, compared with retry, ends polling with a timeout toast.
 */
package com.meltavan.xfb.pay.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.NotifySettingDialog;

import java.util.HashMap;
import java.util.TimerTask;

public class BaiduCashierFragment extends BaseFragment {
	// ==========================静态变量==================================
	static int count = 0;
	// ==========================字段==================================
	PayOrder payOrder;
	/**
	 * Read for content, orderno and orderid on code 13 and searched by order id on code 16;
	 * neither path checks it for null, so it must be filled before those messages.
	 */
	XmlDataModel payResult;
	/**
	 * Stays "00" unless createView finds the user has no uid, in which case it takes the user's
	 * creator value.
	 */
	String userCode = "00";
	String imei;
	// ==========================控件==================================
	private ImageView qrImageView;// 二维码
	private LinearLayout retryLayout;
	private LinearLayout cancelLayout;
	private PaySuccessFragment paySuccessFragment;// 成功界面
	private PayFailFragment payFailFragment;// 失败界面
	private TextView amountText;// 金额
	// ==========================其他==================================
	private TimerTask autoTask;
	/**
	 * Polling limit: once the static count reaches 20, handleQueryResult stops the task instead of
	 * reading the reply.
	 */
	private int retry = 20;
	/**
	 * Filled from the code-13 reply together with outTradeNo, which later goes into the success
	 * screen's arguments.
	 */
	private String orderId;
	/**
	 * Set only when a code is shown and cleared by onPause or the timeout branch before its toast,
	 * so that toast appears at most once per code.
	 */
	private boolean waitingForResult;
	private String outTradeNo;
	private ImageView iconView;
	private TextView tipText;
	/**
	 * Built in createView for 60000 ms with 1000 ms ticks; started on each code 13 and cancelled
	 * in onPause.
	 */
	BaiduCountDownTimer countDownTimer;// 倒計時
	
	// ==============================UI==================================
	@Override
	protected void initData() {
		super.initData();
		payOrder = PayManager.getInstance().getCurrentOrder();
		new NotifySettingDialog(activity);
	}

	@Override
	protected View createView() {
		View view = activity.inflateView(R.layout.fragment_cashier_baidu);
		qrImageView = (ImageView) view.findViewById(R.id.baidu_qr_image);
		amountText = (TextView) view.findViewById(R.id.baidu_deal_price_text);
		retryLayout = (LinearLayout) view.findViewById(R.id.baidu_retry_layout);
		iconView = (ImageView) view.findViewById(R.id.icon_bdzf_text2);
		tipText = (TextView) view.findViewById(R.id.icon_bdzf_text2_sub);
		cancelLayout = (LinearLayout) view.findViewById(R.id.baidu_cancel_btn);

		// Without a current order the amount label keeps its layout text.
		if (payOrder != null) {
			amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));
		}
		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			userCode = PayManager.getInstance().getUser().getCreator();
		}
		// Falls back to the Wi-Fi MAC when the IMEI is empty.
		imei = DeviceUtil.getIMEI(activity);
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceUtil.getWifiMac(activity);
		}
		// When channel bfbbarcode is absent and the host is CashierActivity, the tip and icon
		// switch to the alternate color and drawable.
		if (!PayManager.hasChannel("bfbbarcode") && activity instanceof CashierActivity) {
			tipText.setTextColor(Color.parseColor("#b2dfff"));
			iconView.setBackgroundResource(R.drawable.ic_pay_blue);
		}
		// onPause cancels this timer, so createView must run before the first pause.
		countDownTimer = new BaiduCountDownTimer(this, 60000, 1000);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for a fresh code, because onPause already stopped the previous polling
		// and countdown.
		startQuery();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared first so a query reply that still arrives after the pause shows no timeout
		// toast.
		waitingForResult = false;
		stopAutoTask();
		countDownTimer.cancel();
		Logger.debug("onPause ======================== > stopTask");
	}

	@Override
	protected void bindListeners() {
		retryLayout.setOnClickListener(new BaiduReloadClickListener(this));
		cancelLayout.setOnClickListener(new BaiduScanClickListener(this));
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 13:
			// A reply after onPause starts nothing; onResume asks for a new code.
			if (!isResumed()) {
				break;
			}
			// 倒计时
			countDownTimer.start();
			
			@SuppressWarnings("unchecked")
			String orderContent = (String) payResult.getData().get("content");
			// Both numbers are kept in fields and start the query task as they are, whether or not
			// the reply held them.
			outTradeNo = (String) payResult.getData().get("orderno");
			orderId = (String) payResult.getData().get("orderid");
			loadImage(activity, qrImageView, orderContent, R.drawable.ic_launcher);
			startAutoTask(orderId, outTradeNo);
			waitingForResult = true;
			break;
		case 16:// 查询订单
			handleQueryResult();
			break;
		default:
			break;
		}
	}

	final void startQuery() {
		// reset runs first so the old task stops and count returns to 0 before a new order request
		// goes out.
		reset();
		LoadingDialog.showLoading(activity);
		Runnable task = new BaiduCreateOrderRunnable(this);
		ThreadPoolManager.getExecutor().execute(task);
	}

	// ==========================支付逻辑==================================
	private void reset() {
		stopAutoTask();
		// count is static, so every instance of this class shares it; zeroing it restarts the
		// retry budget for the new code.
		count = 0;
	}

	private void startAutoTask(final String orderId, String outTradeNo) {
		// BaiduQueryTimerTask takes outTradeNo before orderId; the field keeps only this newest
		// task for stopAutoTask.
		autoTask = new BaiduQueryTimerTask(this, outTradeNo, orderId);
		PeriodicTimer.getInstance(autoTask).start();
	}

	/**
	 * 处理支付结果查询回应
	 * <p>
	 * 获取订单对应的支付状态，更新内存中的订单，如果支付成功就显示支付成功界面
	 * 如果订单查询超过retry次就提示支付超时
	 */
	private void handleQueryResult() {
		Logger.info("weixinOrderId ==================== >" + payOrder.getOrderid());

		// This class handles no separate timeout message, so this check is its only timeout path;
		// for example, with retry 20, a reply at count 20 stops polling.
		if (count >= retry) {
			stopAutoTask();
			Logger.debug("======================支付超时======================");
			
			if (waitingForResult) {
				waitingForResult = false;
				ToastUtil.showMessage("支付超时，请点击刷新二维码");
			}
		} else {
			// A null item means the reply has no row for the current order, and the task keeps
			// running.
			HashMap item = ListParser.findItemByOrderId(payResult, payOrder.getOrderid());
			if (item != null) {
				String state = (String) item.get("tradestate");
				// 更新本地订单的状态
				item.put("method", "bfbbarcode");
				// The item, with method bfbbarcode and the order's amount as totalfee, becomes the
				// activity's cached order before the state is checked.
				item.put("totalfee", payOrder.getAmount());
				payResult.setData(item);
				activity.setPayOrder(payResult);// 更新内存中缓存的订单
				// Only TRADE_SUCCESS, REVOKED, TRADE_REFUND and TRADE_CLOSED end polling, compared
				// ignoring case; any other state waits for the next reply.
				if (!StringUtil.isEmpty(state) && "TRADE_SUCCESS".equalsIgnoreCase(state)) {
					stopAutoTask();
					ToastUtil.showMessage(activity, "收款成功");
					paySuccessFragment = new PaySuccessFragment();
					// The success screen gets outTradeNo from the code-13 reply and the current
					// order's id.
					Bundle bd = new Bundle();
					bd.putString("outtradeno", outTradeNo);
					bd.putString("orderid", payOrder.getOrderid());
					paySuccessFragment.setArguments(bd);
					addFragment(R.id.fragment, paySuccessFragment);
				} else if ("REVOKED".equalsIgnoreCase(state)) {// 交易已撤销
					// Each failure branch stops polling itself, because showFailure in this class
					// does not.
					stopAutoTask();
					showFailure("交易已撤销");
				} else if ("TRADE_REFUND".equalsIgnoreCase(state)) {// 交易已退款
					stopAutoTask();
					showFailure("交易已退款");
				} else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {// 交易关闭
					stopAutoTask();
					showFailure("交易关闭");
				}
			}
		}
	}

	/**
	 * Shows the toast, then adds PayFailFragment into R.id.fragment; callers must stop the query
	 * task first.
	 */
	private void showFailure(String message) {
		ToastUtil.showMessage(activity, message);
		payFailFragment = new PayFailFragment();
		addFragment(R.id.fragment, payFailFragment);
	}

	/**
	 * Does nothing before the first task exists; it is public so code outside this class can also
	 * stop polling.
	 */
	public void stopAutoTask() {
		if (autoTask != null) {
			PeriodicTimer.getInstance(autoTask).stop();
			Logger.info("mAutoExcuteTask ========== > stop");
		}
	}
}
