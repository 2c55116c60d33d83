/*
 * Shows the detail screen for one income order whose id arrives as the "orderid" Intent extra.
 * initView binds the views, and given an id, loadDetail shows the loading dialog and runs a
 * LoadIncomeDetailTask on the shared executor. The view and detail fields are package-private, so
 * other code in this package can reach them.
 */
package com.meltavan.xfb.pay.activitys;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

public class IncomeListDetailActivity extends BaseActivity {

	private TitleBar titleBar;
	XmlDataModel dataModel;
	SmartImageView storeImage;
	TextView amountText;
	TextView timeText;
	TextView payTypeText;
	TextView statusText;
	TextView nameText;
	TextView remarkText;
	String payTypeName;
	String payName;
	String creator;
	String storeCode;
	String startDate;
	String endDate;
	String dateFlag;
	RelativeLayout footerLayout;
	// 订单详情
	String totalFee;
	String orderIdValue;
	String description;
	String imageUrl;
	String addDate;
	String storeName;
	String creatorName;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_income_list_detail);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		storeImage = (SmartImageView) findViewById(R.id.iv_store);
		amountText = (TextView) findViewById(R.id.tv_amount);
		timeText = (TextView) findViewById(R.id.tv_time);
		payTypeText = (TextView) findViewById(R.id.tv_pay_type);
		statusText = (TextView) findViewById(R.id.tv_order_status);
		nameText = (TextView) findViewById(R.id.tv_name);
		remarkText = (TextView) findViewById(R.id.tv_remark);
		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);

		titleBar.setTitle(getResources()
				.getString(R.string.order_list_details));
		String orderId = getIntent().getStringExtra("orderid");
		Logger.debug("orderId=========" + orderId);
		// Without an order id no request is made and the loading dialog is never shown, leaving
		// the labels as laid out.
		if (orderId != null) {
			loadDetail(orderId);
		}
	}

	private void loadDetail(String orderId) {
		LoadingDialog.showLoading(IncomeListDetailActivity.this);
		LoadIncomeDetailTask task = new LoadIncomeDetailTask(
				IncomeListDetailActivity.this, orderId);
		ThreadPoolManager.getExecutor().execute(task);
	}

	/**
	 * Only binds the title bar; this screen registers no list listeners.
	 */
	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
	}
}
