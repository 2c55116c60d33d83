/*
 * QR-code cashier screen. Each resume clears any earlier polling and runs
 * AlipayCreateOrderRunnable on the thread pool. When message 14 reports the order, the screen
 * draws the QR code from the returned short URL, starts a 60-second countdown and starts a
 * periodic query task. Message 15 runs pollPayStatus, which reads the latest payService data,
 * passes it to the activity and switches to a success or failure fragment by trade state. onPause
 * cancels the countdown and polling, so nothing keeps running off screen.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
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
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class AlipayCashierFragment extends BaseFragment {
	PayOrder orderInfo;
	XmlDataModel payService;
	private TimerTask pollTask;
	/**
	 * Set when the QR code is shown and cleared on timeout or pause; it makes the timeout toast
	 * appear at most once.
	 */
	private boolean paying;
	AlipayCountDownTimer countDownTimer;
	String payChannel = "00";
	String imei;

	private ImageView qrImageView;
	private LinearLayout refreshLayout;
	private TextView amountText;
	private ImageView  statusIcon;
	private TextView statusText;
	private LinearLayout backLayout;

	/**
	 * The count is static, so it is shared by every instance of this fragment; reset sets it to
	 * zero, and pollPayStatus stops once it reaches retry.
	 */
	static int count = 0;
	private int retry = 20;// 最多查询20次
	private PaySuccessFragment successFragment;
	private PayFailFragment failFragment;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		// 下单成功，显示二维码并开始轮询
		case 14:
			// A reply after onPause starts nothing; onResume asks for a new code.
			if (!isResumed()) {
				break;
			}
			countDownTimer.start();

			// The create-order reply must carry shorturl, which is drawn as the QR image, and
			// outtradeno, which the query task uses.
			String shorturl = (String) payService.getData().get("shorturl");
			String outtradeno = (String) payService.getData().get("outtradeno");

			loadImage(activity, qrImageView, shorturl, R.drawable.ic_unknown);

			startPollTask(outtradeno);
			paying = true;
			break;
		case 15:
			pollPayStatus();
			break;
		}
	}

	@Override
	protected void initData() {
		orderInfo = PayManager.getInstance().getCurrentOrder();
	}

	@Override
	protected View createView() {
		View view = activity.inflateView(R.layout.fragment_alipay_main);

		qrImageView = (ImageView) view.findViewById(R.id.qr_code);
		amountText = (TextView) view.findViewById(R.id.alipay_amount);
		refreshLayout = (LinearLayout) view.findViewById(R.id.reload_pin);
		statusIcon = (ImageView) view.findViewById(R.id.status_icon);
		statusText = (TextView) view.findViewById(R.id.tv_status);
		backLayout = (LinearLayout) view.findViewById(R.id.back);

		if (orderInfo != null) {
			amountText.setText(StringUtil.formatAmount(orderInfo.getAmount()));
		}
		// The user type replaces the default channel "00" only when the uid is empty.
		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			payChannel = PayManager.getInstance().getUser().getUserType();
		}
		imei = DeviceUtil.getIMEI(activity);
		// Falls back to the Wi-Fi MAC when no IMEI can be read.
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceUtil.getWifiMac(activity);
		}

		// When the Createandpay channel is missing and the host is CashierActivity, the status
		// text color and icon are changed.
		if (!PayManager.hasChannel("Createandpay")) {
			if (activity instanceof CashierActivity) {
				statusText.setTextColor(Color.parseColor("#b2dfff"));
				statusIcon.setBackgroundResource(R.drawable.weixin);
			}
		}

		// The countdown runs 60 seconds with one-second ticks; it starts only in the message 14
		// branch and is cancelled in onPause.
		countDownTimer = new AlipayCountDownTimer(this, 60 * 1000L, 1 * 1000L);

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for a new order and QR code instead of reusing the one from before the
		// pause.
		startPolling();
	}

	@Override
	public void onPause() {
		super.onPause();
		paying = false;
		stopPolling();
		countDownTimer.cancel();
		Logger.info("onPause ======================== > stopTask");
	}
	@Override
	protected void bindListeners() {
		refreshLayout.setOnClickListener(new AlipayQrReloadClickListener(this));
		backLayout.setOnClickListener(new AlipayScanClickListener(this));
	}


	final void startPolling() {
		// Stops any running poll and zeroes the count before the loading dialog shows and the new
		// order is created off the main thread.
		reset();
		LoadingDialog.showLoading(activity);

		AlipayCreateOrderRunnable creator = new AlipayCreateOrderRunnable(this);
		ThreadPoolManager.getInstance().execute(creator);
	}
	private void reset() {
		stopPolling();
		count = 0;
	}

	private void startPollTask(String outTradeNo) {
		pollTask = new AlipayQueryTimerTask(this, outTradeNo);
		// PeriodicTimer.getInstance is handed this task; stopPolling passes the same pollTask
		// again to stop it.
		PeriodicTimer.getInstance(pollTask).start();
	}

	private void pollPayStatus() {
		Logger.debug("alipayOrderId ==================== >"+orderInfo.getOrderid());

		// Once count reaches retry (20), polling stops. The toast appears only while paying is
		// still true, so later ticks do not repeat it.
		if (count >= retry) { //支付超时
			Logger.info("======================支付超时======================");
			stopPolling();
			if (paying) {
				paying = false;
				ToastUtil.showMessage("支付超时，请点击刷新二维码");
			}
		} else {
			//取出关键字段进行识别是否支付成功
			HashMap<String,String> jsonMap = ListParser.findMapByOrderId(payService, orderInfo.getOrderid());
			if(jsonMap != null)
			{
				String tradeState = jsonMap.get("tradestate");
				// 标记支付方式
				jsonMap.put("method", "alipay");
				payService.setData(jsonMap);
				activity.setPayOrder(payService);

				//解析返回的参数，查看是否支付成功
				if(StringUtil.isEmpty(tradeState))
				{

				}else if("TRADE_SUCCESS".equalsIgnoreCase(tradeState))
				{

					//支付成功
					stopPolling();
					ToastUtil.showToast(activity, "收款成功");

					//显示交易结果
					successFragment = new PaySuccessFragment();
					Bundle originFragmentBundle = new Bundle();
					// The success fragment receives the order id under the "orderid" argument key.
					originFragmentBundle.putString("orderid",orderInfo.getOrderid());
					successFragment.setArguments(originFragmentBundle);
					addFragment(R.id.root, successFragment);

				}else if("REVOKED".equalsIgnoreCase(tradeState)){
					//交易已撤销
					showPayFail("交易已撤销");
				}else if("TRADE_REFUND".equalsIgnoreCase(tradeState)){
					//交易已退款
					showPayFail("交易已退款");
				}else if("TRADE_CLOSED".equalsIgnoreCase(tradeState))
				{
					//交易关闭
					showPayFail("交易关闭");
				}
			}
		}
	}

	/**
	 * Stops polling, shows the message and adds a fail fragment over R.id.root; the message itself
	 * is not passed to the fragment.
	 */
	private void showPayFail(String flag)
	{
		stopPolling();
		ToastUtil.showToast(activity, flag);

		failFragment = new PayFailFragment();
		addFragment(R.id.root, failFragment);
	}

	public void stopPolling() {
		// Does nothing before the first QR code, because pollTask is still null until
		// startPollTask runs.
		if (pollTask != null) {
			PeriodicTimer.getInstance(pollTask).stop();
			Logger.debug("mAutoExcuteTask ========== > stop");
		}
	}
}
