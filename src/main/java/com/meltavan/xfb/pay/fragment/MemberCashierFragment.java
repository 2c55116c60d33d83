/*
 * Shows a QR code for member-card payment and polls the trade state until a result dialog appears
 * or polling times out. onResume and message 23 call startQuery, which stops the poll, zeroes
 * count, shows the loading dialog and runs OrderQueryTask. Message 29 URL-decodes "shorturl" as
 * UTF-8, shows the code and starts a periodic AlipayStateQueryTask. Message 523 checks the result.
 * Both the success dialog and the other result dialogs use payCallback, an ExitClickListener.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.api.PeriodicTimer;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.TimerTask;

@SuppressLint("ValidFragment")
public class MemberCashierFragment extends BaseFragment {
	private ImageView qrImage;
	private TextView amountText;
	private Button payButton;
	private LinearLayout refreshLayout;

	PayOrder payOrder;
	XmlDataModel payResult;

	private TimerTask autoExecuteTask;

	private int retry = 20;
	/**
	 * Static, so it is shared by every instance; startQuery zeroes it and it is compared against
	 * retry (20).
	 */
	static int count = 0;

	/**
	 * Shared by the success dialog and every other result dialog.
	 */
	private View.OnClickListener payCallback = new ExitClickListener(this);

	@Override
	protected void handleMessage(Message msg) {
		switch (msg.what) {
			case 29:
				// A reply after onPause starts nothing; onResume asks for a new code.
				if (!isResumed()) {
					break;
				}
				try {
					// If decoding throws, the trace is printed and neither the code nor the poll
					// is started.
					String url = URLDecoder.decode((String) payResult.getData().get("shorturl"), "utf-8");
					Logger.d("shorturl ========================== > " + url);
					showQrCode(activity, qrImage, url,R.mipmap.icon_member_cashier);
					startAutoTask();
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				break;
			case 23:
				startQuery();
				break;
			case 523:
				queryOrderStatus();
				break;
			// Codes 221 and 222 only show a toast, and polling is left as it is.
			case 221:
				ToastUtil.showMessage("该收银员已绑定其他设备，请到店长端重置该收银员绑定状态");
				break;
			case 222:
				ToastUtil.showMessage("收银员已过期");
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
		View view = activity.inflateView(R.layout.fragment_member_cashier);
		payButton = (Button) view.findViewById(R.id.pay_button);
		qrImage = (ImageView) view.findViewById(R.id.qrImage);
		amountText = (TextView) view.findViewById(R.id.amount);
		refreshLayout = (LinearLayout) view.findViewById(R.id.layout_refresh);
		if (payOrder != null) {
			amountText.setText(StringUtil.formatAmount(payOrder.getAmount()));
		}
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
		// Only the poll is stopped here; this fragment has no countdown.
		stopAutoTask();
	}

	@Override
	protected void bindListeners() {
		payButton.setOnClickListener(new ServiceWebsiteClickListener(this));
		refreshLayout.setOnClickListener(new QrCodeReloadClickListener(this));
	}

	/**
	 * 开启线程查询增加二维码
	 */
	private void startQuery() {
		reset();
		LoadingDialog.show(activity);
		OrderQueryTask orderQueryTask = new OrderQueryTask(this);
		ThreadPoolManager.getInstance().execute(orderQueryTask);
	}

	private void reset() {
		stopAutoTask();
		count = 0;
	}

	private void startAutoTask() {
		autoExecuteTask = new AlipayStateQueryTask(this);
		PeriodicTimer.getInstance(autoExecuteTask).start();
	}

	private void queryOrderStatus() {
		Logger.d("memberCardOrderId ==================== >"
				+ payOrder.getOrderid());
		// No flag guards this, so the timeout toast shows on every call made while count is 20 or
		// more.
		if (count >= retry) {
			stopAutoTask();
			Logger.d("======================支付超时======================");
			ToastUtil.showMessage("支付超时，请点击刷新二维码");
			return;
		}

		// The state is read straight from payResult's data without matching the order id; a null
		// payResult or an unknown state leaves polling running.
		if (payResult != null) {
			String state = (String) payResult.getData().get("tradestate");

			Logger.d("tradestate ==================== >" + state);
			if (!StringUtil.isEmpty(state)) {
				if ("TRADE_SUCCESS".equalsIgnoreCase(state)) {
					stopAutoTask();
					ToastUtil.showToast(activity, "收款成功");
					DialogUtil.showPaySuccessDialog(activity, payOrder.getAmount(), "会员卡支付",
							StringUtil.getCurrentTime(), payCallback);
				} else if ("REVOKED".equalsIgnoreCase(state)) {
					showResultDialog(payOrder.getAmount(), "交易已撤销",
							StringUtil.getCurrentTime());

				} else if ("TRADE_REFUND".equalsIgnoreCase(state)) {

					showResultDialog(payOrder.getAmount(), "交易已退款",
							StringUtil.getCurrentTime());

				} else if ("TRADE_CLOSED".equalsIgnoreCase(state)) {
					showResultDialog(payOrder.getAmount(), "交易关闭",
							StringUtil.getCurrentTime());
				}
			}
		}
	}

	private void showResultDialog(String amount, String title, String time) {
		// The open dialog is dismissed first so the result dialog does not stack on it.
		DialogUtil.dismissDialog();
		stopAutoTask();
		DialogUtil.showPayResultDialog(activity, amount, "会员卡收款", title, time, payCallback);
	}

	public void stopAutoTask() {
		if (autoExecuteTask != null) {
			PeriodicTimer.getInstance(autoExecuteTask).stop();
			Logger.i("mAutoExcuteTask ========== > stop");
		}
	}

	/**
	 * 刷新二维码
	 */
	final void refreshCode() {
		// Unlike startQuery, this neither stops the running poll nor zeroes count.
		LoadingDialog.show(activity);
		OrderCreateTask orderCreateTask=new OrderCreateTask(this);
		ThreadPoolManager.getInstance().execute(orderCreateTask);

	}
}
