package com.meltavan.xfb.pay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.ImagePreviewDialog;
import com.meltavan.xfb.pay.view.LoadingDialog;

/**
 * Dialog helpers for the cashier flow. Only result and loading dialogs are tracked for
 * dismissDialog.
 */
public class DialogUtil {

	/**
	 * Holds only the latest dialog from showResultDialog or showLoadingDialog. Showing another
	 * dismisses and replaces it, so dismissDialog reaches just that one.
	 */
	private static Dialog currentDialog;

	/*****************************************************
	 * 显示确认取消订单对话框
	 *
	 * @param context
	 *            上下文
	 *
	 *****************************************************/
	public static void showCancelOrderDialog(Context context) {
		Dialog dialog = new Dialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.view_dialog,
				null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tvContent = (TextView) view
				.findViewById(R.id.tv_dialog_content);
		TextView tvLeft = (TextView) view
				.findViewById(R.id.tv_dialog_cancel);
		TextView tvRight = (TextView) view
				.findViewById(R.id.tv_dialog_confirm);
		tvTitle.setText("撤销订单");
		tvContent.setText("确定要撤销本次订单付款？");
		tvRight.setText("撤销");
		// The left button only closes the dialog. The right one also closes the cashier screens.
		tvLeft.setOnClickListener(new DialogDismissListener(dialog));
		tvRight.setOnClickListener(new CancelOrderClickListener(dialog));
		// Must come before setContentView, because Android rejects window features once content
		// has been added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}

	/*****************************************************
	 * 自定义通用消息对话框
	 *
	 * @param context
	 * @param content
	 *****************************************************/
	public static void showMessageDialog(Context context, String content) {
		// The content string is passed to the image preview dialog.
		ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(context);
		imagePreviewDialog.showImage(content);
	}

	/*****************************************************
	 * 点击“查询订单”按钮的操作
	 *
	 * @param detailListener
	 *****************************************************/
	public static void goToOrderDetail(Context context, String title,
			String money, String errorMsg, View.OnClickListener detailListener) {
		Log.i("goDetail", "showPaySuccessDialog goDetail");
		Intent intent = new Intent(context, OrderInfoActivity.class);
		// The order id must be copied into the intent before resetCurrentOrder clears the current
		// order.
		intent.putExtra("orderid", PayManager.getInstance().getCurrentOrder()
				.getOrderid());
		intent.putExtra("isFromCashier", true);
		context.startActivity(intent);
		PayManager.getInstance().resetCurrentOrder();
		// Context must be an Activity, otherwise this cast throws.
		Activity activity = (Activity) context;
		activity.finish();
		if (CashierActivity.instance != null) {
			CashierActivity.instance.finish();
		}
	}

	/*****************************************************
	 * 收银结果对话框
	 *
	 * @param context
	 *            上下文
	 * @param money
	 *            实付款金额
	 * @param title
	 *            对话框标题
	 * @param errorMsg
	 *            失败时的错误信息
	 * @param confirmListener
	 *            点击“确认”按钮的操作
	 *****************************************************/
	public static void showPayResultDialog(Context context, String money,
			String title, String errorMsg, String description,
			View.OnClickListener confirmListener) {

		// Type 2 selects the failure layout. Note that description comes before errorMsg in the
		// callee's argument order.
		showResultDialog(2, context, money, title, description, errorMsg,
				confirmListener);
	}

	/*****************************************************
	 * @param title
	 *            对话框标题
	 * @param errorMsg
	 *            失败时的错误信息
	 * @param listener
	 *            点击“确认”按钮的操作
	 *****************************************************/
	private static void showResultDialog(int type, Context context,
			String money, String title, String description, String errorMsg,
			View.OnClickListener listener) {

		// For a type 1 result with a pending upload, the record is sent on the thread pool while
		// the dialog is built. OrderQueryTask closes the loading dialog.
		if ((type == 1) && (SessionManager.getInstance().needUpload())) {
			String currentCashierID = SessionManager.getInstance().getCashierId();
			InvoiceModel transInfo = SessionManager.getInstance().getTransInfo();
			String terminalId = SessionManager.getInstance().getTerminalId();
			ExtraParams orderInfo = SessionManager.getInstance().getExtraParams();
			PayOrder currentOrder = PayManager.getInstance().getCurrentOrder();
			// Returns without showing any result dialog when there is no current order.
			if (currentOrder == null) {
				ToastUtil.show("订单空，不回传");
				return;
			}
			// Without stored extra params, they are built from the current order. Payment types
			// other than these four leave the pay type unset.
			if (orderInfo == null) {
				orderInfo = new ExtraParams();
				switch (currentOrder.getPaymentType()) {
				case WEIXIN:
					orderInfo.setPayType("weixin");
					break;
				case ALIPAY2:
					orderInfo.setPayType("alipay");
					break;
				case CASH:
					orderInfo.setPayType("cash");
					break;
				case POS:
					orderInfo.setPayType("pos");
					break;
				default:
					break;

				}

				orderInfo.setOrderId(currentOrder.getOrderid());
				orderInfo.setUserName(AppConfig.userName);
				orderInfo.setAmount(currentOrder.getAmount());
			}

			// Not cancelable, so the user stays until the upload ends. OrderQueryTask's finally
			// block always dismisses it.
			LoadingDialog.showLoadingCancelable(context, false);
			ThreadPoolManager.getInstance().execute(
					new OrderQueryTask(currentCashierID,
							terminalId, transInfo, orderInfo));
		}
		dismissDialog();
		currentDialog = new Dialog(context, R.style.dialog);
		Button btnDetail;// 确认按钮
		RelativeLayout rl;// 整体布局
		if (type == 1) {
			currentDialog.setContentView(R.layout.view_dialog_payexpected);
			TextView tvTitle = (TextView) currentDialog
					.findViewById(R.id.tv_pay_title);
			tvTitle.setText(title + context.getString(R.string.result_success));
			TextView tvOrderID = (TextView) currentDialog
					.findViewById(R.id.tv_orderid);
			tvOrderID.setText(PayManager.getInstance().getCurrentOrder()
					.getOrderid());
			TextView tvMoney = (TextView) currentDialog
					.findViewById(R.id.tv_money);
			tvMoney.setText(money + context.getString(R.string.money_unit));
			TextView tvDescription = (TextView) currentDialog
					.findViewById(R.id.tv_orderDescription);
			// Concatenating with "" shows a null description as the text "null" instead of
			// throwing.
			tvDescription.setText("" + description);
			rl = (RelativeLayout) currentDialog.findViewById(R.id.rl_uppay);
		} else {
			currentDialog.setContentView(R.layout.view_dialog_payunexpected);
			TextView tvTitle = (TextView) currentDialog
					.findViewById(R.id.tv_unpay_title);
			tvTitle.setText(title + "失败");
			TextView tvErrorMsg = (TextView) currentDialog
					.findViewById(R.id.tv_errormsg);
			// A null error message shows as "null".
			tvErrorMsg.setText("" + errorMsg);
			rl = (RelativeLayout) currentDialog.findViewById(R.id.rl_uppay);
		}
		btnDetail = (Button) currentDialog.findViewById(R.id.btn_confirm);
		// Sizing goes into the window attributes before show. This requires a BaseActivity
		// context.
		adjustDialogSize(context, currentDialog.getWindow().getAttributes());
		currentDialog.show();

		// The same listener handles both the whole layout and the confirm button. Either one is
		// skipped if the layout lacks it.
		if (rl != null) {
			rl.setOnClickListener(listener);
		}
		if (btnDetail != null) {
			btnDetail.setOnClickListener(listener);
		}
		// Only layouts with btn_orderinfo get order-detail navigation. That listener casts the
		// context to CaptureQRCodeActivity.
		Button btnQueryOrder = (Button) currentDialog
				.findViewById(R.id.btn_orderinfo);
		if (btnQueryOrder != null) {
			btnQueryOrder.setOnClickListener(new OrderDetailClickListener(
					context));
		}
	}

	/*****************************************************
	 * 显示加载对话框
	 *
	 * @param content
	 *            加载信息内容
	 * @param context
	 *
	 *****************************************************/
	public static void showLoadingDialog(Context context, String content) {
		View dialogView = LayoutInflater.from(context).inflate(
				R.layout.layout_loading, null);
		TextView tvLoadingInfo = (TextView) dialogView
				.findViewById(R.id.id_tv_loadingmsg);// 加载信息
		ImageView ivRotation = (ImageView) dialogView
				.findViewById(R.id.id_iv_loadingImage);// 顺时针匀速旋转的图片

		Animation rotation = AnimationUtils.loadAnimation(context,
				R.anim.rotation);
		ivRotation.startAnimation(rotation);
		// Null or empty content keeps the layout's default loading text.
		if (!StringUtil.isEmpty(content)) {
			tvLoadingInfo.setText(content);
		}

		dismissDialog();
		currentDialog = new Dialog(context, R.style.dialog);
		currentDialog.setContentView(dialogView);
		adjustDialogSize(context, currentDialog.getWindow().getAttributes());
		currentDialog.show();
	}

	/*****************************************************
	 * 显示确认框
	 *
	 * @param context
	 * @param msg
	 *            内容
	 * @param positive
	 *            正（确认or是）
	 * @param negative
	 *            负（取消or否）
	 *****************************************************/
	public static void showConfirmDialog(Context context, String msg,
			String positive, String negative, DialogButtonListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		// Not cancelable by back or outside touch. Buttons are added only for non-empty labels.
		builder.setCancelable(false);
		builder.setMessage(msg);
		if (!StringUtil.isEmpty(positive)) {
			builder.setPositiveButton(positive, new PositiveButtonListener(
					listener));
		}
		if (!StringUtil.isEmpty(negative)) {
			builder.setNegativeButton(negative, new NegativeButtonListener(
					listener));
		}
		AlertDialog confirmDialog = builder.create();
		// Must be called before show, which is when the dialog's content is installed.
		confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		confirmDialog.show();
	}

	/**
	 * 调整弹窗的大小
	 */
	private static void adjustDialogSize(Context context,
			WindowManager.LayoutParams p) {
		// Fills the full width and the height minus the visible frame's top. Example: 1920 px high
		// with frame.top 72 gives 1848.
		DisplayMetrics dm = new DisplayMetrics();

		((BaseActivity) context).getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		Rect frame = new Rect();
		((BaseActivity) context).getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		p.height = dm.heightPixels - frame.top;
		p.width = dm.widthPixels;
	}

	/**
	 * 支付成功对话框
	 */
	public static void showPaySuccessDialog(Context context, String money, String title,
			String description, View.OnClickListener confirmListener) {
		showResultDialog(1, context, money, title, description, null, confirmListener);
	}

	/**
	 * 用浏览器打开网址，没有协议头时按 http 打开
	 */
	public static void openUrl(Context context, String url) {
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			url = "http://" + url;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		context.startActivity(intent);
	}

	/**
	 * 关掉对话框并结束所有页面
	 */
	public static void exitApp() {
		dismissDialog();
		ActivityCollector.getInstance().finishAll();
	}

	/**
	 * 页面销毁时关掉它打开的对话框
	 */
	public static void release() {
		dismissDialog();
		currentDialog = null;
	}

	/*****************************************************
	 * 结束显示的对话框
	 *****************************************************/
	public static void dismissDialog() {
		// Does nothing when no dialog is tracked or the tracked one is already hidden.
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}

}
