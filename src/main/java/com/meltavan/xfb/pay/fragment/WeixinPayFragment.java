/*
 * Retry screen built on weixin_pay_layout: a tap on the refresh layout goes to
 * WeixinPayRetryClickListener. queryPayment shows the loading dialog and runs
 * WeixinPayEmptyRunnable on the shared thread pool.
 */
package com.meltavan.xfb.pay.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

@SuppressLint("ValidFragment")
public class WeixinPayFragment extends BaseFragment {
	private LinearLayout payLayout;
	private TextView hintText;

	@Override
	protected View createView() {
		View contentView = activity.inflateView(R.layout.weixin_pay_layout);
		payLayout = (LinearLayout) contentView.findViewById(R.id.ali_pay_refresh_layout);
		hintText = (TextView) contentView.findViewById(R.id.ali_pay_query_hint);
		return contentView;
	}

	@Override
	protected void bindListeners() {
		payLayout.setOnClickListener(new WeixinPayRetryClickListener(this));
	}

	final void queryPayment() {
		LoadingDialog.showLoading(activity);
		WeixinPayEmptyRunnable task = new WeixinPayEmptyRunnable(this);
		ThreadPoolManager.getInstance().execute(task);
	}

}
