/*
 * Shows a QR code for the current payment order and polls the order's status until it succeeds,
 * fails or runs out of retries. startPolling is called from onResume and from a tap on the refresh
 * area. It fetches order info through the hosting CashierActivity off the main thread and posts
 * message 52. The handler then starts a 60-second countdown, draws the QR code from the decoded
 * shorturl, and starts a periodic task that queries the status and posts 53. checkPayStatus
 * matches the reply to the current order and shows a success or failure fragment. The response
 * field is shared by the workers and the handler, and onPause stops polling and the countdown.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class QQPayFragment extends BaseFragment {

	/**
	 * The current periodic status query; stopPolling stops it through PeriodicTimer.
	 */
	private TimerTask pollTask;


	private ImageView qrImage;
	private LinearLayout refreshArea;
	private TextView amountText;
	QQPayCountDownTimer countdownTimer;
	PayOrder orderInfo;
	XmlDataModel response;

	private LinearLayout refreshButton;
	private ImageView payIcon;
	private TextView payText;
	/**
	 * Stays "00" unless the user's uid is empty, in which case it takes the user's creator.
	 */
	String payerId = "00";
	/**
	 * Set once a QR code is shown and cleared on pause or timeout, so the timeout toast appears at
	 * most once per code.
	 */
	private boolean paying;
	/**
	 * Read in createView, once the fragment has its activity; createView falls back to the Wi-Fi
	 * MAC when this is empty.
	 */
	String imei;
	private PaySuccessFragment successFragment;
	private PayFailFragment failFragment;

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 52:
			// A reply after onPause starts nothing; onResume asks for a new code.
			if (!isResumed()) {
				break;
			}
			countdownTimer.start();
			// shorturl arrives URL-encoded and is decoded before being drawn as the QR code.
			String shortUrl = URLDecoder.decode((String) response.getData()
					.get("shorturl"));
			String orderNo = (String) response.getData().get("outtradeno");
			showQrCode(activity, qrImage, shortUrl, R.drawable.qqpay_qr_default_bg);
			// The polling task queries the outtradeno from the same reply.
			startAutoQuery(orderNo);
			paying = true;
			break;
		case 53:// auto query
			checkPayStatus();
			break;
		}
	}

	@Override
	protected void initData() {
		super.initData();
		orderInfo = PayManager.getInstance().getCurrentOrder();
	}

	@Override
	protected View createView() {
		View v = activity.inflateView(R.layout.fragment_qq_payment);
		qrImage = (ImageView) v.findViewById(R.id.qrimage);
		amountText = (TextView) v.findViewById(R.id.amount);
		refreshArea = (LinearLayout) v.findViewById(R.id.refresh_area);
		payIcon = (ImageView) v.findViewById(R.id.payIcon);
		payText = (TextView) v.findViewById(R.id.purchase);
		refreshButton = (LinearLayout) v.findViewById(R.id.refresh_button);
		if (orderInfo != null) {
			amountText.setText(StringUtil
					.formatAmount(orderInfo.getAmount()));
		}
		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			payerId = PayManager.getInstance().getUser().getCreator();
		}
		imei = DeviceUtil.getIMEI(activity);
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceUtil.getWifiMac(activity);
		}

		// When the QQBARCODEPAY channel is absent and the host is CashierActivity, the label is
		// recolored and the small logo variant is shown.
		if (!PayManager.hasChannel("QQBARCODEPAY")) {
			if (activity instanceof CashierActivity) {
				payText.setTextColor(Color.parseColor("#b2dfff"));
				payIcon.setBackgroundResource(R.drawable.qqpay_logo_small_n);
			}
		}
		// Counts down 60000 ms in 1000 ms ticks.
		countdownTimer = new QQPayCountDownTimer(this, 60000L, 1000L);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		startPolling();
	}

	@Override
	public void onPause() {
        super.onPause();
		paying = false;
		stopPolling();
		countdownTimer.cancel();
		Logger.i("onPause ======================== > stopTask");
	}

	@Override
	protected void bindListeners() {
		refreshArea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startPolling();
			}
		});
		
		
		refreshButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 ToastUtil.showText("refresh qrcode.======");
			}
		});
	}

	/**
	 * reset stops any earlier poll and zeroes count before a new code is fetched; message 17 is
	 * sent from finally whether or not the fetch succeeded.
	 */
	final void startPolling() {
		reset();
		LoadingDialog.show(activity);
		Runnable task = new Runnable() {
			public void run() {
				try {
					response = ((CashierActivity) activity)
							.getOrderInfo(PayManager.PAY_WX);
					handler.sendEmptyMessage(52);
				} catch (Exception e) {
					Logger.i("getOrderInfo failed: " + e);
					// The failure toast is posted to the handler so that it runs on the main
					// thread.
					handler.post(new Runnable() {
						public void run() {
							ToastUtil.showText("获取二维码失败，请点击刷新二维码");
						}
					});
				} finally {
					handler.sendEmptyMessage(17);
				}
			}
		};
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * 轮询 支付结果状态
	 */
	static int count = 0;
	/**
	 * count reaching this value ends polling in checkPayStatus.
	 */
	private int retry = 20;

	private void reset() {
		stopPolling();
		count = 0;
	}

	/**
	 * 开始自动查询支付状态
	 */
	private void startAutoQuery(final String orderno) {
		// A failed query is swallowed and posts no message 53, but count still rises in finally,
		// so failures also use up retries.
		pollTask = new TimerTask() {
			public void run() {
				try {
					response = ((CashierActivity) activity).reqQueryStatus(
							orderno, PayManager.PAY_WX);
					handler.sendEmptyMessage(53);// 查询后台支付状态
				} catch (Exception e) {
				} finally {
					count++;
				}
			}
		};
		PeriodicTimer.getInstance(pollTask).start();
	}

	/**
	 * 判断支付结果是否返回成功, 在支付超时即轮询次数超过上限时,停止轮询
	 */
	private void checkPayStatus() {
		Logger.v("qqOrderId ==================== >" + orderInfo.getOrderid());
		// Past the retry limit, polling stops whatever the last reply said.
		if (count >= retry) {
			stopPolling();// stop query
			Logger.i("======================支付超时======================");
			if (paying) {
				paying = false;
				ToastUtil.showText("支付超时，请点击刷新二维码");
			}
		} else {
			HashMap data = response.getData();
			// Replies for a different orderid are ignored; statuses not listed below leave polling
			// running.
			if (data != null && data.containsKey("orderid")) {
				if (orderInfo.getOrderid().equals(data.get("orderid"))) {
					String status = (String) data.get("tradestate");
					// Tags the reply with method QQBARCODEPAY and hands it to the activity for
					// every matching reply, whatever its status.
					data.put("method", "QQBARCODEPAY");
					response.setData(data);
					activity.setPayOrder(response);
					if (!StringUtil.isEmpty(status)
							&& "TRADE_SUCCESS"
									.equalsIgnoreCase(status) /* 支付成功 */) {
						stopPolling();
						ToastUtil.showMessage(activity, "收款成功");
						successFragment = new PaySuccessFragment();
						Bundle args = new Bundle();
						args.putString("orderid", orderInfo.getOrderid());
						successFragment.setArguments(args);
						addFragment(R.id.fragmentContainer,
								successFragment);
					} else if ("REVOKED"
							.equalsIgnoreCase(status) /* 已撤销 */) {
						showFailure("交易已撤销");
					} else if ("TRADE_REFUND"
							.equalsIgnoreCase(status) /* 转入退款 */) {
						showFailure("交易已退款");
					} else if ("TRADE_CLOSED"
							.equalsIgnoreCase(status) /* 已关闭 */) {
						showFailure("交易关闭");
					} 
				}
			}
		}
	}

	/**
	 * Stops polling, shows the message and places PayFailFragment in fragmentContainer.
	 */
	private void showFailure(String msg) {
		stopPolling();
		ToastUtil.showMessage(activity, msg);
		failFragment = new PayFailFragment(); // PayFailFragment是展示支付失败的fragment
		addFragment(R.id.fragmentContainer, failFragment);
	}

	/**
	 * Does nothing until startAutoQuery has created a task.
	 */
	public void stopPolling() {
		if (pollTask != null) {
			PeriodicTimer.getInstance(pollTask).stop();
			Logger.v("mAutoExcuteTask ========== > stop");
		}
	}

}
