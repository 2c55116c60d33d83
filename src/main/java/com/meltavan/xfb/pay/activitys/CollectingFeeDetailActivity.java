/*
 * Shows an enterprise order's customer details and item list and takes payment for it. init reads
 * the order, its number and a type from the intent; initView fills the views and builds the
 * checkable item list and the channel selector. submitPayment validates the amount and builds a
 * PayOrder held as PayManager's current order. startPayment then runs CollectingFeeDetailLoadTask
 * on the thread pool, and openPaymentPage passes the order to the QR scanner or the cashier
 * screen. SessionManager holds the order state: after a returned result it decides whether this
 * screen finishes, and it is cleared on destroy.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.adapter.CheckableListAdapter;
import com.meltavan.xfb.pay.model.InvoiceModel;
import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.model.PayOrder;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.manager.SessionManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PayItemView;
import com.meltavan.xfb.pay.view.TitleBar;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CollectingFeeDetailActivity extends BaseActivity
{
	private TitleBar titleBar;
	private PayItemView payItemView;
	private TextView cusNameText;
	private TextView mobileText;
	private TextView cusTaxNoText;
	private TextView orderTotalText;
	private TextView taxBureauText;
	private TextView addressText;
	private TextView bankInfoText;
	private TextView linkManText;
	private TextView bankAccountText;
	private Button confirmButton;
	private ListView itemListView;
	private String type;
	private String payChannelName;
	private String payModeName;
	private String enterpriseOrderNo;

	private PayOrder payOrder3;
	XmlDataModel queryResult;
	InvoiceModel enterpriseOrder;
	EditText amountEdit;
	CheckableListAdapter serviceFeeAdapter;
	/**
	 * selectedItems and goodsItems both start as copies of the order's items. goodsItems backs the
	 * adapter, and checkedStates holds one flag per item at the same index.
	 */
	List selectedItems = new ArrayList();

	List checkedStates;

	List items = new ArrayList(1);

	List goodsItems = new ArrayList();

	TextView itemNameText;

	@Override
	protected void init()
	{
		super.init();

		enterpriseOrder = (InvoiceModel) getIntent().getSerializableExtra(
				"enterpriseOrder");
		enterpriseOrderNo = getIntent().getStringExtra("enterpriseOrderNo");
		type = getIntent().getStringExtra("type");
	}

	@Override
	protected void initView()
	{
		super.initView();
		setContentView(R.layout.activity_collecting_fee_detail);

		titleBar = (TitleBar) findViewById(R.id.collecting_fee_detail_title_bar);
		titleBar.setTitle("费用清单");

		payItemView = (PayItemView) findViewById(R.id.pay_item_view);
		setupPayItems();

		amountEdit = (EditText) findViewById(R.id.txt_amount);

		cusNameText = (TextView) findViewById(R.id.txt_cus_name);
		cusTaxNoText = (TextView) findViewById(R.id.txt_cus_tax_no);
		taxBureauText = (TextView) findViewById(R.id.txt_tax_bureau);
		bankInfoText = (TextView) findViewById(R.id.txt_bank_info);
		bankAccountText = (TextView) findViewById(R.id.txt_bank_account);
		linkManText = (TextView) findViewById(R.id.txt_link_man);
		mobileText = (TextView) findViewById(R.id.txt_mobile);
		addressText = (TextView) findViewById(R.id.txt_address);
		orderTotalText = (TextView) findViewById(R.id.txt_order_total);
		itemNameText = (TextView) findViewById(R.id.txt_item_name);

		cusNameText.setText(enterpriseOrder.getCusName());
		cusTaxNoText.setText(enterpriseOrder.getCusTaxNo());

		taxBureauText.setText(enterpriseOrder.getTaxBureau());
		bankInfoText.setText(enterpriseOrder.getBankInfo());
		bankAccountText.setText(enterpriseOrder.getBankAccount());
		linkManText.setText(enterpriseOrder.getLinkMan());
		mobileText.setText(enterpriseOrder.getMobile());
		addressText.setText(enterpriseOrder.getAddress());
		orderTotalText.setText("订单总额:" + enterpriseOrder.getOrderTotal());

		confirmButton = (Button) findViewById(R.id.collecting_fee_detail_confirm_button);
		itemListView = (ListView) findViewById(R.id.item_list_view);

		selectedItems.clear();
		selectedItems.addAll(enterpriseOrder.getItems());
		goodsItems.addAll(enterpriseOrder.getItems());
		// One false flag per item keeps checkedStates the same length as goodsItems, so the
		// adapter can index both lists together.
		checkedStates = new ArrayList();
		if (selectedItems != null)
		{
			for (int i = 0; i < selectedItems.size(); i++)
			{
				checkedStates.add(false);
			}
		}
		// The last argument is true only for type "1", the service-fee mode.
		serviceFeeAdapter = new CheckableListAdapter(
				CollectingFeeDetailActivity.this, goodsItems, checkedStates,
				type.equals("1"));

		itemListView.setAdapter(serviceFeeAdapter);
		fixListViewHeight();

		// Type "1" gives the rows an item click listener. Any other type shows order details and
		// pre-fills the amount with the order total.
		if (type.equals("1"))
		{
			titleBar.setTitle("服务费详情");
			itemListView
					.setOnItemClickListener(new CollectingFeeDetailItemClickListener(
							this));

		}
		else
		{
			titleBar.setTitle("订单详情");
			amountEdit.setText(enterpriseOrder.getOrderTotal());
		}
	}

	/**
	 * Resets every flag without changing the list size, so the flags stay aligned with the items.
	 */
	void clearCheckedStates()
	{
		for (int i = 0; i < checkedStates.size(); i++)
		{
			checkedStates.set(i, false);
		}
	}

	@Override
	protected void loadData()
	{
		super.loadData();

		titleBar.setBackListener(new CollectingFeeDetailBackListener(this));
		payItemView.setListener(new CollectingFeeDetailPayMethodListener(this));
		confirmButton.setOnClickListener(new CollectingFeeDetailPosListener(this));
		amountEdit.addTextChangedListener(new CollectingFeeDetailAmountWatcher(this));
	}

	Handler mHandler = new CollectingFeeDetailHandler(this);

	/**
	 * Adds one code for each channel PayManager reports, in a fixed order, so the selector only
	 * offers available channels; with none it gets an empty list.
	 */
	private void setupPayItems()
	{
		List items = new ArrayList();
		if (PayManager.hasTenBarcodeChannel())
		{
			items.add(Integer.valueOf(2));
		}
		if (PayManager.hasAlipayTwoChannel())
		{
			items.add(Integer.valueOf(7));
		}
		if (PayManager.hasA90PosChannel()){
			items.add(Integer.valueOf(10));
		}
		if (PayManager.hasCashPayChannel())
		{
			items.add(Integer.valueOf(9));
		}
		Logger.debug("size==============>" + items.size());
		payItemView.setItems(items);
	}

	void submitPayment(PayChannel payChannel, String payName,
			String payModName)
	{
		payChannelName = payName;
		payModeName = payModName;
		// A fresh order replaces PayManager's current order before the amount is checked, so even
		// a rejected submission leaves a new current order with no amount.
		PayManager.getInstance().setCurrentOrder(new PayOrder());
		payOrder3 = PayManager.getInstance().getCurrentOrder();
		payOrder3.setOrderid(StringUtil.getOrderid()); // 获取订单号码
		String amountStr = amountEdit.getText().toString();

		// These two strings would make the BigDecimal constructor below throw, so they are
		// rejected with a prompt first.
		if (amountStr.equals(".") || amountStr.equals(""))
		{
			ToastUtil.show("请输入金额");
			return;
		}
		// The amount is cut, not rounded, to two decimals: "12.349" becomes 12.34, and "0.004"
		// becomes 0.00, which then fails the near-zero check.
		BigDecimal bigAmount = new BigDecimal(amountStr).setScale(2,
				BigDecimal.ROUND_DOWN);
		Logger.debug("amount:" + bigAmount.toString() + "--" + amountStr);

		Double amount = bigAmount.doubleValue();

		// A zero amount and anything above 50000 are refused. The limit applies after truncation,
		// so "50000.009" becomes 50000.00 and passes, while "50000.01" is refused.
		if (Math.abs(amount.doubleValue()) < 0.0001)
		{
			ToastUtil.show("请输入金额");
			return;
		}
		else if (amount > 50000)
		{
			ToastUtil.show("单笔金额最高限制为5万");
			return;
		}
		payOrder3.setAmount(bigAmount.toString());
		if (TextUtils.isEmpty(payOrder3.getOrderid()))
		{
			ToastUtil.show("生成订单号码失败,请重试");
			return;
		}

		payOrder3.setPaymentType(payChannel);
		payOrder3.setBody(AppConfig.appTitle);
		// Cash orders get status "3" and A90 POS orders "4"; other channels keep whatever status a
		// new PayOrder has.
		if (payChannel == PayChannel.CASH)
		{
			payOrder3.setStatus("3");
		}
		if (payChannel == PayChannel.A90POS)
		{
			payOrder3.setStatus("4");
		}
		startPayment(payOrder3);
	}

	/**
	 * Shows the loading dialog on the calling thread, then hands the order to
	 * CollectingFeeDetailLoadTask on the shared thread pool, so this method returns before the
	 * task finishes.
	 */
	private void startPayment(PayOrder payOrder2)
	{
		if (payOrder2 == null)
		{
			ToastUtil.show("订单为空");
			return;
		}

		// 开启Loading
		LoadingDialog.showLoading(CollectingFeeDetailActivity.this);

		CollectingFeeDetailLoadTask loadTask = new CollectingFeeDetailLoadTask(
				this, payOrder2);
		ThreadPoolManager.getInstance().execute(loadTask);
	}

	/**
	 * Stores the order, its number and the type in SessionManager before leaving. A channel
	 * accepted by hasChannelWithoutOther opens the QR scanner when the camera is usable and
	 * otherwise shows a prompt; everything else goes to CashierActivity. Both screens start with
	 * request code 0, so onActivityResult here runs when they return.
	 */
	void openPaymentPage()
	{
		SessionManager.getInstance().setEnterpriseOrder(enterpriseOrder);
		SessionManager.getInstance().setEnterpriseOrderNo(enterpriseOrderNo);
		SessionManager.getInstance().setType(type);

		if (PayManager.hasChannelWithoutOther(payChannelName, payModeName))
		{
			if (CameraPermissionUtil.isCameraAvailable())
			{
				Intent intent = new Intent(this, CaptureQRCodeActivity.class);
				intent.putExtra("orderInfo", payOrder3);
				this.startActivityForResult(intent, 0);
			}
			else
			{
				ToastUtil.show("请开启摄像头权限");
			}
		}
		else
		{
			// 跳转到收银台页面
			Intent intent = new Intent(this, CashierActivity.class);
			intent.putExtra("orderInfo", payOrder3);
			this.startActivityForResult(intent, 0);
		}
	}

	// 累加各条目高度，使列表显示全部条目
	public void fixListViewHeight()
	{
		// measure(0, 0) passes unspecified specs, so each row reports its natural height; for
		// example, three rows of 60px give a 180px list.
		int totalHeight = 0;
		int count = serviceFeeAdapter.getCount();
		for (int i = 0; i < count; i++)
		{
			View listItem = serviceFeeAdapter.getView(i, null, itemListView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = itemListView.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = totalHeight;
		itemListView.setLayoutParams(params);
	}

	@Override
	protected void onDestroy()
	{
		Logger.debug("clearEnterpriseOrderInfo");

		// Clears the enterprise order kept in SessionManager before the base teardown runs.
		SessionManager.getInstance().clearEnterpriseOrderInfo();

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Whatever the result code, this screen finishes only when SessionManager says it should.
		if (SessionManager.getInstance().shouldFinish())
			finish();
	}

}
