/*
 * Shows a QR code for collecting a JD scan payment and polls the order's trade state until it
 * succeeds, fails or times out. Each onResume calls startQuery, which stops any running poll,
 * zeroes the shared count, shows the loading dialog and runs JdPayTask on the thread pool, and
 * replies come back through handleMessage. Message 1 displays the code from payResult's
 * "shorturl", starts the one-minute countdown and a periodic AlipayPollTask. Message 2 checks the
 * trade state, and message 151 checks only the timeout. onPause clears isPolling and stops both
 * the poll and the countdown.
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
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;
import java.util.TimerTask;

public class JDCashierFragment extends BaseFragment {
	private ImageView qrImage;
	private TextView amountText;
	private LinearLayout refreshLayout;
	private ImageView tipIcon;
	private TextView tipText;

	private LinearLayout reloadLayout;

	PayOrder payOrder;

	XmlDataModel payResult;

	PayCountdownTimer countDownTimer;

	private PaySuccessFragment successFragment;

	private PayFailFragment failFragment;

	/**
	 * Stays "00" unless createView finds the user's uid empty, in which case it takes the user's
	 * creator value.
	 */
	String payerCode = "00";
	/**
	 * Read in createView, once the fragment has its activity; createView falls back to the Wi-Fi
	 * MAC when this is empty.
	 */
	String imei;

	private TimerTask autoExecuteTask;

	private int retry = 20;
	/**
	 * Static, so it is shared by every instance of this class; reset() zeroes it, and it is
	 * compared against retry (20) to decide the timeout.
	 */
	static int count = 0;

	/**
	 * Set when a code is shown and cleared on pause or timeout, so the timeout toast appears at
	 * most once per shown code.
	 */
	private boolean isPolling;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// A reply after onPause starts nothing; onResume asks for a new code.
				if (!isResumed()) {
					break;
				}
				// countDownTimer is built in createView, so the view must exist before message 1
				// is handled.
				countDownTimer.start();
				String url = (String) payResult.getData().get("shorturl");
				String alipayOrderId = payOrder.getOrderid();

				showQrCode(activity, qrImage, url, R.mipmap.icon_logo_jd);

				// Without an order id no poll is started, but isPolling is still set.
				if (alipayOrderId != null) {
					// 开启定时任务，询问订单状态
					startAutoTask(alipayOrderId);
				}
				isPolling = true;
				break;
			case 2:
				queryOrderStatus();
				break;
			case 151:
				checkTimeout();
				break;
		}
	}

	@Override
	protected void initData() {
		payOrder = PayManager.getInstance().getCurrentOrder();
	}

	@Override
	protected View createView() {
		View view = activity.inflateView(R.layout.fragment_jd_cashier);
		qrImage = (ImageView) view.findViewById(R.id.jd_qr_image);
		amountText = (TextView) view.findViewById(R.id.jd_amount);
		refreshLayout = (LinearLayout) view.findViewById(R.id.jd_layout_refresh);

		tipIcon = (ImageView) view.findViewById(R.id.tip_icon);
		tipText = (TextView) view.findViewById(R.id.tip_text);

		reloadLayout = (LinearLayout) view.findViewById(R.id.layout_reload);
		if (payOrder != null) {
			amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));
		}
		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			payerCode = (PayManager.getInstance().getUser().getCreator());
		}

		imei = DeviceUtil.getIMEI(activity);
		if (TextUtils.isEmpty(imei)) {
			imei = (DeviceUtil.getWifiMac(activity));
		}

		// The tip is restyled with the reload icon only when the JDBARCODEPAY channel is absent
		// and the host is a CashierActivity.
		if (!PayManager.hasChannel("JDBARCODEPAY") && activity instanceof CashierActivity) {
			tipText.setTextColor(Color.parseColor("#b2dfff"));
			tipIcon.setBackgroundResource(R.mipmap.icon_reload);
		}

		// Runs for 60000 ms in total, ticking every 1000 ms.
		countDownTimer = new PayCountdownTimer(this ,1000 * 60, 1000);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		startQuery();
	}

	@Override
	public void onPause() {
		super.onPause();
		isPolling = false;
		stopAutoTask();
		countDownTimer.cancel();
		Logger.d("onPause ======================== > stopTask");
	}

	@Override
	protected void bindListeners() {
		refreshLayout.setOnClickListener(new QrReloadClickListener(this));
		reloadLayout.setOnClickListener(new JdBarcodeClickListener(this));
	}

	/**
	 *开启线程查询增加二维码
	 */
	final void startQuery() {
		// Stopping the old poll first keeps a task from the previous code from running next to the
		// new one.
		reset();
		LoadingDialog.show(activity);
		JdPayTask jdPayTask = new JdPayTask(this);
		ThreadPoolManager.getInstance().execute(jdPayTask);
	}

	private void reset() {
		stopAutoTask();
		count = 0;
	}

	// 开启自动查询
	private void startAutoTask(String orderId) {
		autoExecuteTask = new AlipayPollTask(this, orderId);
		PeriodicTimer.getInstance(autoExecuteTask).start();
	}

	private void checkTimeout() {
		// With retry at 20, a count of 20 or more stops the poll; later calls only repeat the stop
		// because isPolling is already false.
		if (count >= retry) {
			Logger.d("count11111111111================" + count);
			Logger.d("======================支付超时======================");
			stopAutoTask();
			if (isPolling) {
				isPolling = false;
				ToastUtil.showMessage("支付超时，请点击刷新二维码");
			}
		}
	}

	private void queryOrderStatus() {
		Logger.i("alipayOrderId ==================== >" + payOrder.getOrderid());
		if (count >= retry) {
			Logger.d("count11111111111================" + count);
			Logger.d("======================支付超时======================");
			stopAutoTask();
			if (isPolling) {
				isPolling = false;
				ToastUtil.showMessage("支付超时，请点击刷新二维码");
			}
			return;
		}

		// Extracts the state for this order id from payResult; a null result is only logged and
		// leaves the poll running.
		HashMap<String, String> alipaySatate = ListParser.parseTradeState(payResult,
				payOrder.getOrderid());

		if (alipaySatate != null) {
			String state = alipaySatate.get("tradestate");

			Logger.d("state================================" + state);

			// The state map is tagged with the method, written back into payResult and handed to
			// the activity before the state is judged.
			alipaySatate.put("method", "JDSCANCODEPAY");
			payResult.setData(alipaySatate);

			activity.setPayOrder(payResult);
			// An empty state, or any state other than the four below, leaves the poll running for
			// the next check.
			if (!StringUtil.isEmpty(state)) {
				if ("TRADE_SUCCESS".equalsIgnoreCase(state)) {
					stopAutoTask();
					ToastUtil.showToast(activity, "收款成功");
					successFragment = new PaySuccessFragment();
					Bundle argument = new Bundle();
					// The success page receives the order id under the key "orderid".
					argument.putString("orderid", payOrder.getOrderid());
					successFragment.setArguments(argument);
					addFragment(R.id.fragmentContainer, successFragment);
				} else if ("REVOKED".equalsIgnoreCase(state)) {
					showFailure("交易已撤销");
				} else if ("TRADE_REFUND".equalsIgnoreCase(state)) {
					showFailure("交易已退款");

				} else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {
					showFailure("交易关闭");
				}
			}
		}else {
			Logger.d("Rrrrrrrrrrrrrrrrrrrrrrrrrr");
		}
	}

	/**
	 * Each failure state stops polling, toasts its message and stacks a PayFailFragment in the
	 * same container as the success page.
	 */
	private void showFailure(String msg) {
		stopAutoTask();
		ToastUtil.showToast(activity, msg);
		failFragment = new PayFailFragment();
		addFragment(R.id.fragmentContainer, failFragment);
	}

	/**
	 * Does nothing if no poll was ever started; otherwise it stops the timer that PeriodicTimer
	 * keeps for the current task.
	 */
	public void stopAutoTask() {
		if (autoExecuteTask != null) {
			PeriodicTimer.getInstance(autoExecuteTask).stop();
			Logger.i("mAutoExcuteTask ========== > stop");
		}
	}
}
