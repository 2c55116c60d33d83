/*
 * A base for the payment screens' fragments: it keeps the host BaseActivity on attach, calls
 * initData on create, and builds the view by calling the subclass's createView, styling the result
 * and then calling bindListeners, so subclasses only fill in those hooks. Background work reports
 * back through the shared handler with sendMessage2, sendMessageWithArg and sendException, which
 * put an action code in what and the data in obj. It also offers helpers for loading images and QR
 * codes, for swapping child fragments by a class-name tag, and for opening the order details
 * screen after payment. Its payment and refresh callbacks are empty, for subclasses to override.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.BaseActivity;
import com.meltavan.xfb.pay.activitys.OrderInfoActivity;
import com.meltavan.xfb.pay.api.PayApi;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ViewHelper;
import com.meltavan.xfb.pay.view.loopj.image.ImageLoader;
import com.umeng.analytics.MobclickAgent;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
	/**
	 * Stays null when the host is not a BaseActivity, yet addFragment's fallback,
	 * startActivityByClass and goToOrderDetail use it directly.
	 */
	protected BaseActivity activity;
	protected View rootView;
	/**
	 * Created once per fragment instance, and every send helper below posts to it.
	 */
	protected Handler handler = new BaseFragmentHandler(this);
	private static final String TAG = BaseFragment.class.getSimpleName();
	// 用于访问API
	public PayApi dataManager = PayApi.getInstance();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof BaseActivity) {
			this.activity = (BaseActivity) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// createView runs before bindListeners, so a subclass has already looked up its widgets by
		// the time it attaches listeners to them.
		rootView = createView();
		ViewHelper.applyStyle(rootView);
		bindListeners();
		return rootView;
	}

	protected abstract View createView();

	protected void initData() {
	};

	protected void handleMessage(Message msg) {
	};

	protected void bindListeners() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// TAG is the simple name of BaseFragment itself, so every subclass reports its page start
		// and end under that one name.
		MobclickAgent.onPageStart(TAG);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
	}

	public Handler getHandler() {
		return handler;
	}

	public BaseActivity getHostActivity() {
		return activity;
	}

	/**
	 * 向handler发送消息（方便子类去调用）
	 * 
	 * @param action
	 *            对应handleMessage方法中的case的常量值
	 * @param o
	 *            传输的数据
	 */
	public void sendMessage2(final int action, final Object o) {
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = action;
		msg.obj = o;
		getHandler().sendMessage(msg);
	}

	public void sendMessageWithArg(int action, Object object, int arg1) {
		Message msg = Message.obtain();
		msg.what = action;
		msg.obj = object;
		msg.arg1 = arg1;
		getHandler().sendMessage(msg);
	}

	public void sendHandlerMessage(int action, Object o) {
		sendMessage2(action, o);
	}

	/**
	 * 接口异常交给handler按错误码提示
	 */
	public void handleServiceException(PayException exception) {
		sendException(exception);
	}

	public void handleException(PayException exception) {
		sendException(exception);
	}

	public void sendException(PayException exception) {
		Message msg = Message.obtain();
		// The error code becomes the action code, so handleMessage tells failures apart by its
		// switch value; obj is the fixed string "exception", not the exception itself.
		msg.what = exception.getErrorCode();
		msg.obj = "exception";
		getHandler().sendMessage(msg);
	}

	public synchronized void loadImage(Context context, ImageView imageView, String url, int defaultPicId) {
		Bitmap defaultBitmap = null;
		// getResources needs the fragment to be attached; when it is not, defaultBitmap stays null
		// and the load goes ahead without a placeholder.
		if (isAdded()) {
			defaultBitmap = BitmapFactory.decodeResource(getResources(), defaultPicId);
		}

		Bitmap result = null;
		// With a null or empty url nothing is set and the view keeps its current background.
		if (!StringUtil.isEmpty(url)) {
			if (defaultPicId == -1)
				// 不要默认显示
				result = ImageLoader.loadBitmap(context, url, null);
			else
				result = ImageLoader.loadBitmap(context, url, defaultBitmap);
			BitmapDrawable d = new BitmapDrawable(result);

			// The bitmap is set as the view's background, not its image, so it is drawn to fill
			// the view's bounds.
			imageView.setBackgroundDrawable(d);
		}
	}

	public void startActivityByClass(Class clazz) {
		Intent it = new Intent(activity, clazz);
		startActivity(it);
	}

	public void addFragment(int containerViewId, Fragment fragment) {
		if (null != fragment) {
			// getFragmentManager returns null while this fragment is not attached; in that case
			// the host activity's support manager is used instead.
			FragmentManager fragmentManager = this.getFragmentManager();
			if (fragmentManager == null) {
				fragmentManager = activity.getSupportFragmentManager();
			}

			String fragmentName = fragment.getClass().getSimpleName();
			// The tag is the simple class name, so a second instance of the same class is ignored
			// while one is still registered under that tag.
			if (fragmentManager.findFragmentByTag(fragmentName) == null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(containerViewId, fragment, fragmentName);
				// commitAllowingStateLoss lets this run even after the host has saved its state,
				// but the change can then be lost if the activity is recreated.
				transaction.commitAllowingStateLoss();
			}
		}
	}

	public void addFragmentToStack(int containerViewId, Fragment fragment, boolean tostack) {
		if (null != fragment) {
			FragmentManager fragmentManager = this.getFragmentManager();
			String fragmentName = fragment.getClass().getSimpleName();
			if (fragmentManager.findFragmentByTag(fragmentName) == null) {
				FragmentTransaction transaction = fragmentManager.beginTransaction();
				transaction.replace(containerViewId, fragment, fragmentName);
				// Back undoes the replace only when tostack is true; otherwise the previous
				// fragment cannot be returned to.
				if (tostack)
					transaction.addToBackStack(null);
				transaction.commitAllowingStateLoss();
			}
		}
	}

	/**
	 * 收入报表切换日期后刷新（子类按需重写）
	 */
	public void refreshView(String dateFlag, String startDate, String endDate, String source) {
	}

	/**
	 * 交易记录筛选条件变化后刷新（子类按需重写）
	 */
	public void refreshRecords(String dateFlag, String startDate, String endDate, String payType,
			String payStatus, String payStore) {
	}

	protected void cancelRequests() {
	}

	/**
	 * 把url生成二维码（中间加logo）显示到imageView
	 */
	public void showQrCode(Context context, ImageView imageView, String url, int logoId) {
		Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoId);
		imageView.setImageBitmap(ImageLoader.createBitmap(context, url, logo));
	}

	public void onPayInfo(String state, String outtruadeno, String orderid) {
	}

	public void onPayError(String errordesc, String errorcode, String outtruadeno, String orderid) {
	}

	public void onPayComplete(String totalFee, String tradeTime, String orderid, String outtruadeno, String paymethod,
			String payTool) {
	}

	/**
	 * 支付成功后跳转到订单详情界面
	 * 
	 * @param orderid
	 */
	protected void goToOrderDetail(final String orderid) {
		Log.i("goDetail", "goDetail");
		Intent it = new Intent(activity, OrderInfoActivity.class);
		// The extras carry the order id and an isFromCashier flag set to true.
		it.putExtra("orderid", orderid);
		it.putExtra("isFromCashier", true);
		startActivity(it);
		// The current order is reset and the host is finished after the details activity starts,
		// so Back from the details screen does not come back here.
		PayManager.getInstance().resetCurrentOrder();
		activity.finish();
	}
}
