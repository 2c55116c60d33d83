/*
 * Runs the QR-code payment screen. Each onResume clears old polling, shows the loading dialog and
 * starts WeixinCreateOrderRunnable on the thread pool. Message 13 then starts a 60-second
 * countdown, passes the shorturl value to showQrCode and starts a WeixinQueryTimerTask on
 * PeriodicTimer. Message 16 runs queryPayResult, which opens the order detail, adds a
 * PayFailFragment or leaves polling running, and onPause stops both timers.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.ListParser;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.util.HashMap;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class WeixinCashierFragment extends BaseFragment {

	private ImageView qrImage;
	private LinearLayout refreshLayout;
	private LinearLayout cancelLayout;
	private LinearLayout retryLayout;
	private TextView amountText;
	private ImageView statusIcon;
	private TextView statusText;
	XmlDataModel payResponse;
	/**
	 * True from the moment a code is displayed until onPause or a timeout, so the timeout toast
	 * appears at most once per shown code.
	 */
	private boolean qrShown;
	/**
	 * Stays "00" unless the user's uid is empty, in which case createView replaces it with the
	 * creator.
	 */
	String userId = "00";
	String imei;

	WeixinCountDownTimer countdownTimer;
	private TimerTask pollTask;
	private PayFailFragment failFragment;

	/**
	 * Static, so every instance shares it; reset sets it to 0 before each new code, and
	 * queryPayResult stops polling once it reaches retry (20).
	 */
	static int count = 0;

	private int retry = 20;

	PayOrder payOrder;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 13:
			// A reply after onPause starts nothing; onResume asks for a new code.
			if (!isResumed()) {
				break;
			}
			countdownTimer.start();

			// The outtradeno value and the current order id go to the new polling task, which is
			// bound to this code.
			String urlStr = (String) payResponse.getData().get("shorturl");
			String outTradeNo = (String) payResponse.getData().get("outtradeno");
			String weixinOrderId = payOrder.getOrderid();
			showQrCode(activity, qrImage, urlStr, R.drawable.dim_wexin);
			startAutoTask(outTradeNo, weixinOrderId);
			qrShown = true;
			break;
		case 16:
			queryPayResult();
			break;
		}
	}

	@Override
	protected void initData() {
		super.initData();
		payOrder = PayManager.getInstance().getCurrentOrder();
	}

	@Override
	protected View createView() {
		View contentView = activity.inflateView(R.layout.weixin_pay_layout);

		qrImage = (ImageView) contentView.findViewById(R.id.ali_pay_qr_image);
		amountText = (TextView) contentView.findViewById(R.id.ali_pay_amount_text);
		refreshLayout = (LinearLayout) contentView.findViewById(R.id.ali_pay_refresh_layout);
		statusIcon = (ImageView) contentView.findViewById(R.id.ali_pay_query_icon);
		statusText = (TextView) contentView.findViewById(R.id.ali_pay_query_text);
		retryLayout = (LinearLayout) contentView.findViewById(R.id.ali_bottom_layout);
		cancelLayout = (LinearLayout) contentView.findViewById(R.id.ali_done_layout);

		if (null != payOrder) {
			amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));
		}

		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			userId = PayManager.getInstance().getUser().getCreator();
		}
		imei = DeviceUtil.getIMEI(activity);
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceUtil.getWifiMac(activity);
		}

		// Without the TENBARCODEPAY channel, a CashierActivity host gets the alternate status text
		// colour and the arrow icon.
		if (!PayManager.hasChannel("TENBARCODEPAY")) {
			if (activity instanceof CashierActivity) {
				statusText.setTextColor(Color.parseColor("#b2dfff"));
				statusIcon.setBackgroundResource(R.drawable.ali_pay_arrow);
			}
		}

		// Runs 60000 ms with 1000 ms ticks; because reset and onPause call cancel on it,
		// createView must run before the first onResume.
		countdownTimer = new WeixinCountDownTimer(this, 60000L,
				1000L);

		return contentView;

	}

	@Override
	public void onResume() {
		super.onResume();
		startPolling();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing qrShown first keeps a late timeout check from toasting for a code no longer on
		// screen.
		qrShown = false;
		stopAutoTask();
		countdownTimer.cancel();
		Logger.info("onPause ======================== > stopTask");
	}

	@Override
	protected void bindListeners() {
		refreshLayout.setOnClickListener(new WeixinQrReloadClickListener(this));
		cancelLayout.setOnClickListener(new WeixinScanClickListener(this));
	}

	final void startPolling() {

		// reset comes before the dialog and the new request, so an earlier timer task and
		// countdown cannot keep running against the new code.
		reset();
		LoadingDialog.showLoading(activity);
		WeixinCreateOrderRunnable task = new WeixinCreateOrderRunnable(this);
		ThreadPoolManager.getInstance().execute(task);

	}

	private void reset() {
		stopAutoTask();
		count = 0;
		countdownTimer.cancel();
	}

	private void startAutoTask(String outTradeNo, String weixinOrderId) {
		pollTask = new WeixinQueryTimerTask(this, outTradeNo, weixinOrderId);
		PeriodicTimer.getInstance(pollTask).start();
	}

	private void queryPayResult() {
		if (getHostActivity() == null) {
			stopAutoTask();
			return;
		}

		Logger.debug("weixinOrderId ==================== >" + payOrder.getOrderid());
		if (count >= retry) {
			stopAutoTask();
			Logger.info("======================支付超时======================");

			if (qrShown) {
				qrShown = false;
				ToastUtil.show(getString(R.string.pay_timeout));
			}

		} else {

			// When findMapByOrderId finds no entry for the current order id, this tick changes
			// nothing and polling continues.
			HashMap<String, String> dataResListItemMap = ListParser.findMapByOrderId(payResponse, payOrder.getOrderid());
			if (dataResListItemMap != null) {

				String resObj = dataResListItemMap.get("tradestate");

				// The matched entry is tagged with method TENBARCODEPAY and handed to the activity
				// before the state is checked, so the activity holds the latest entry whatever the
				// state.
				dataResListItemMap.put("method", "TENBARCODEPAY");
				payResponse.setData(dataResListItemMap);
				activity.setPayOrder(payResponse);

				// Only TRADE_SUCCESS, REVOKED, TRADE_REFUND and TRADE_CLOSED (any letter case)
				// stop polling; any other state leaves the timer task running for the next tick.
				if (!StringUtil.isEmpty(resObj) && "TRADE_SUCCESS".equalsIgnoreCase(resObj)) {
					stopAutoTask();
					ToastUtil.showToast(activity, getString(R.string.pay_success));

					goToOrderDetail(payOrder.getOrderid());

				} else if ("REVOKED".equalsIgnoreCase(resObj)) {
					showFailure("交易已撤销");
				} else if ("TRADE_REFUND".equalsIgnoreCase(resObj)) {
					showFailure("交易已退款");
				} else if ("TRADE_CLOSED".equalsIgnoreCase(resObj)) {
					showFailure("交易关闭");
				}
			}
		}

	}

	/**
	 * Stops polling, shows the message and adds a PayFailFragment into cashier_content_view,
	 * creating a new fail fragment on each call.
	 */
	private void showFailure(String message) {
		stopAutoTask();
		ToastUtil.showToast(activity, message);

		failFragment = new PayFailFragment();

		addFragment(R.id.cashier_content_view, failFragment);
	}

	/**
	 * Does nothing until a code has been shown, because pollTask is still null; after that it
	 * stops the PeriodicTimer bound to the current task.
	 */
	public void stopAutoTask() {
		if (pollTask != null) {
			PeriodicTimer.getInstance(pollTask).stop();
			Logger.debug("mAutoExcuteTask ========== > stop");
		}
	}
}
