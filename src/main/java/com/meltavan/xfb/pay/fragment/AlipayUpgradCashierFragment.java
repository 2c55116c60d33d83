/*
 * Shows a payment QR code for the current order and polls for its trade state while the fragment
 * is resumed. Each onResume calls startQuery, which stops earlier polling, shows a loading dialog
 * and runs AlipayUpgradCreateOrderRunnable on the shared thread pool. In handleMessage, code 14
 * starts the 60-second countdown, draws the QR code from payResult and starts a periodic query
 * task. Code 15 reads the order's state and opens the order detail or PayFailFragment, or keeps
 * waiting. onPause stops the task and countdown, and the static count, checked against retry, ends
 * polling with a timeout toast.
 */
package com.meltavan.xfb.pay.fragment;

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

import java.util.HashMap;
import java.util.TimerTask;

/**
 * 支付宝
 */
public class AlipayUpgradCashierFragment extends BaseFragment {
	// ==========================静态变量==================================
	static int count = 0;
	// ==========================字段==================================
	PayOrder payOrder;
	/**
	 * Read for shorturl and outtradeno on code 14, and searched by order id on code 15; neither
	 * path checks it for null, so it must be filled before those messages arrive.
	 */
	XmlDataModel payResult;
	/**
	 * Set in createView from the IMEI, falling back to the Wi-Fi MAC when the IMEI is empty.
	 */
	String imei;
	/**
	 * Stays "00" unless createView finds the user has no uid, in which case it takes the user's
	 * creator value.
	 */
	String userCode = "00";
	// ==========================控件==================================
	private ImageView qrImageView;// 二维码图
	private TextView amountText;// 金额
	private LinearLayout cancelLayout;
	private LinearLayout retryLayout;
	private PayFailFragment payFailFragment;// 失败界面
	// ==========================其他==================================
	private TimerTask autoTask;
	/**
	 * Polling limit: once the static count reaches 20, handleQueryResult and handleTimeout stop
	 * the task instead of reading a reply.
	 */
	private int retry = 20;
	private ImageView iconView;
	private TextView tipText;
	/**
	 * Set only when a QR code is shown and cleared by onPause or by either timeout path before its
	 * toast, so the timeout toast appears at most once per code.
	 */
	private boolean waitingForResult;
	/**
	 * Built in createView for 60000 ms with 1000 ms ticks; started on each code 14 and cancelled
	 * by reset and onPause.
	 */
	AlipayUpgradCountDownTimer countDownTimer;// 倒計時
	// ==============================UI==================================
	@Override
	protected View createView() {
		View view = activity.inflateView(R.layout.fragment_cashier_alipay_sdk);
		qrImageView = (ImageView) view.findViewById(R.id.qr_image);
		amountText = (TextView) view.findViewById(R.id.dealPriceText);
		retryLayout = (LinearLayout) view.findViewById(R.id.retryLayout);
		iconView = (ImageView) view.findViewById(R.id.widget40);
		tipText = (TextView) view.findViewById(R.id.ailpay_tip_text);
		cancelLayout = (LinearLayout) view.findViewById(R.id.cancel_btn);
		// Without a current order the amount label keeps its layout text.
		if (payOrder != null) {
			amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));
		}
		if (TextUtils.isEmpty(PayManager.getInstance().getUser().getUid())) {
			userCode = PayManager.getInstance().getUser().getCreator();
		}
		imei = DeviceUtil.getIMEI(activity);
		if (TextUtils.isEmpty(imei)) {
			imei = DeviceUtil.getWifiMac(activity);
		}
		// When channel Createandpaytwo is absent and the host is CashierActivity, the tip and icon
		// switch to the alternate color and drawable.
		if (!PayManager.hasChannel("Createandpaytwo") && activity instanceof CashierActivity) {
			tipText.setTextColor(Color.parseColor("#b2dfff"));
			iconView.setBackgroundResource(R.drawable.ic_pay_blue);
		}
		// onResume (through reset) and onPause both use this timer, so createView must run before
		// either.
		countDownTimer = new AlipayUpgradCountDownTimer(this, 60000, 1000);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Every resume asks for a fresh code, because onPause already stopped the previous code's
		// polling and countdown.
		startQuery();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cleared first so a timeout check that still arrives after the pause shows no toast.
		waitingForResult = false;
		stopAutoTask();
		countDownTimer.cancel();
		Logger.debug("onPause ======================== > stopTask");
	}

	@Override
	protected void bindListeners() {
		retryLayout.setOnClickListener(new AlipayUpgradReloadClickListener(this));
		cancelLayout.setOnClickListener(new AlipayUpgradScanClickListener(this));
	}

	@Override
	protected void initData() {
		payOrder = PayManager.getInstance().getCurrentOrder();
	}

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
		case 14:// 支付宝交易信息
			// A reply after onPause starts nothing; onResume asks for a new code.
			if (!isResumed()) {
				break;
			}
			// Restarting here gives each new QR code its own 60-second window.
			countDownTimer.start();
			@SuppressWarnings("unchecked")
			String content = (String) payResult.getData().get("shorturl");
			String outTradeNo = (String) payResult.getData().get("outtradeno");
			String orderId = payOrder.getOrderid();
			showQrCode(activity, qrImageView, content, R.drawable.dim_zhifubao);
			// Without an order id the code is still shown, but no query task starts.
			if (orderId != null) {
				startAutoTask(orderId, outTradeNo);
			}
			waitingForResult = true;
			break;
		case 15:
			handleQueryResult();
			break;
		case 151:
			handleTimeout();
			break;

		default:
			break;
		}
	}

	final void startQuery() {
		// reset runs first so the old task and countdown stop and count returns to 0 before a new
		// order request goes out.
		reset();
		LoadingDialog.showLoading(activity);
		Runnable task = new AlipayUpgradCreateOrderRunnable(this);
		ThreadPoolManager.getExecutor().execute(task);
	}

	// ==========================支付逻辑==================================
	private void reset() {
		stopAutoTask();
		// count is static, so every instance of this class shares it; zeroing it here restarts the
		// retry budget for the new code.
		count = 0;
		countDownTimer.cancel();
	}

	/**
	 * The field keeps only the newest task, which is the one stopAutoTask later stops through
	 * PeriodicTimer.getInstance.
	 */
	private void startAutoTask(String orderId, String outTradeNo) {
		autoTask = new AlipayUpgradQueryTimerTask(this, orderId, outTradeNo);
		PeriodicTimer.getInstance(autoTask).start();
	}

	/**
	 * Reply to code 151: below the limit it does nothing; at the limit it behaves like the first
	 * branch of handleQueryResult.
	 */
	private void handleTimeout() {
		if (count >= retry) {
			Logger.debug("count11111111111================" + count);
			Logger.debug("======================支付超时======================");
			stopAutoTask();
			if (waitingForResult) {
				waitingForResult = false;
				ToastUtil.showMessage(getString(R.string.pay_timeout_msg));
			}
		}
	}

	/**
	 * 处理支付宝支付结果查询回应
	 * <p>
	 * 获取订单对应的支付状态，更新内存中的订单，如果支付成功就跳转到订单详情界面
	 * 如果订单查询超过retry次就提示支付超时
	 */
	private void handleQueryResult() {
		// With no activity attached there is nothing to update, so polling stops and the reply is
		// dropped.
		if (getActivity() == null) {
			stopAutoTask();
			return;
		}

		Logger.info("alipayOrderId ==================== >" + payOrder.getOrderid());

		// Example: with retry 20, a reply that comes when count is 20 stops polling instead of
		// being read.
		if (count >= retry) {
			Logger.debug("count11111111111================" + count);
			Logger.debug("======================支付超时======================");
			stopAutoTask();
			if (waitingForResult) {
				waitingForResult = false;
				ToastUtil.showMessage(getString(R.string.pay_timeout_msg));
			}
		} else {
			// A null item means the reply has no row for the current order, and the task keeps
			// running.
			HashMap item = ListParser.findItemByOrderId(payResult, payOrder.getOrderid());
			if (item != null) {
				String state = (String) item.get("tradestate");
				Logger.debug("state================================" + state);
				// The item, tagged with method alipay, becomes payResult's data and the activity's
				// cached order before the state is checked, so every matching reply updates the
				// cache.
				item.put("method", "alipay");
				payResult.setData(item);
				activity.setPayOrder(payResult);// 更新内存中缓存的订单
				// Only TRADE_SUCCESS, REVOKED, TRADE_REFUND and TRADE_CLOSED end polling, compared
				// ignoring case; any other state, empty included, waits for the next reply.
				if (!StringUtil.isEmpty(state) && "TRADE_SUCCESS".equalsIgnoreCase(state)) {// 交易成功
					stopAutoTask();
					ToastUtil.showMessage(activity, getString(R.string.pay_success));
					goToOrderDetail(payOrder.getOrderid());
				} else if ("REVOKED".equalsIgnoreCase(state)) {// 交易已撤销
					showFailure("交易已撤销");
				} else if ("TRADE_REFUND".equalsIgnoreCase(state)) {// 交易已退款
					showFailure("交易已退款");
				} else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {// 交易关闭
					showFailure("交易关闭");
				}
			} else {
				Logger.debug("Rrrrrrrrrrrrrrrrrrrrrrrrrr");
			}
		}
	}

	/**
	 * The query task is stopped before PayFailFragment is added into R.id.fragment, so callers
	 * need not stop it themselves.
	 */
	private void showFailure(String message) {
		stopAutoTask();// 取消自动任务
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
