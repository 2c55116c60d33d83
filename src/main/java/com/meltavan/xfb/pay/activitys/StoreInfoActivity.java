/*
 * Shows one store's details. initView takes the store code from the "storecode" extra, falls back
 * to AppConfig.merchantId when it is empty, and starts StoreInfoLoadTask behind a cancellable
 * loading dialog. Message 1 then fills the text views from netResponse's data map. Every field
 * view gets the click listener, but only the pay code row reacts, opening StorePaycodeActivity
 * with the store name and code.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

/**
 * 门店信息
 * 
 */
public class StoreInfoActivity extends BaseActivity implements View.OnClickListener{
	
	String storeCode;
	private TextView storeNameView, merchantIdView, addressView,
			cityView, remarkView, statusView, shortNameView,
			paycodeView, contactsView, mobileView, emailView;
	/**
	 * Set from the latest message 1 and passed to StorePaycodeActivity. It is null if the row is
	 * clicked before that message arrives.
	 */
	private String storeName;
	private TitleBar titleBar;
	/**
	 * Read on message 1. When it is null, the failure toast is shown.
	 */
	XmlDataModel netResponse;
	
	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		String flag;
		switch(msg.what) {
		case 1:
			if(netResponse != null){
				// Every value is cast to String, and the flag comes from the data map rather than
				// from getFlag.
				HashMap<String, Object> dataMap = netResponse.getData();
				flag = (String) dataMap.get("flag");
				storeName = (String) dataMap.get("storename");
				String mobile = (String) dataMap.get("mobile");
				String merid = (String) dataMap.get("merid");
				String address = (String) dataMap.get("address");
				String img = (String) dataMap.get("img");
				String city = (String) dataMap.get("city");
				String email = (String) dataMap.get("email");
				String contacts = (String) dataMap.get("contacts");
				// On "00" seven views are filled. The status, short name, remark and pay code
				// views are not set by this message.
				if("00".equals(flag)) {
					storeNameView.setText(storeName);
					mobileView.setText(mobile);
					merchantIdView.setText(merid);
					addressView.setText(address);
					cityView.setText(city);
					emailView.setText(email);
					contactsView.setText(contacts);
					// 图片未显示
				} else{
					ToastUtil.show("获取门店详情失败");
				}
			} else{
				ToastUtil.show("获取门店详情失败");
			}
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_store_info);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		merchantIdView = (TextView) findViewById(R.id.merchantId_view);
		storeNameView = (TextView) findViewById(R.id.name_view);
		statusView = (TextView) findViewById(R.id.status_view);
		cityView = (TextView) findViewById(R.id.city_view);
		addressView = (TextView) findViewById(R.id.address_view);
		paycodeView = (TextView) findViewById(R.id.paycode_view);
		shortNameView = (TextView) findViewById(R.id.shortname_view);
		remarkView = (TextView) findViewById(R.id.remark_view);
		contactsView = (TextView) findViewById(R.id.contacts_view);
		mobileView = (TextView) findViewById(R.id.mobile_view);
		emailView = (TextView) findViewById(R.id.email_view);
		
		storeCode = getIntent().getStringExtra("storecode");
		// An empty or missing extra makes this screen show the merchant's own record.
		if(TextUtils.isEmpty(storeCode)){
			storeCode = AppConfig.merchantId;
		}
		// The load starts from initView, so it is already running before loadData attaches the
		// listeners.
		loadStoreInfo();
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		titleBar.setTitle(getResources().getString(R.string.store_info_title));
		merchantIdView.setOnClickListener(this);
		storeNameView.setOnClickListener(this);
		statusView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		addressView.setOnClickListener(this);
		paycodeView.setOnClickListener(this);
		shortNameView.setOnClickListener(this);
		remarkView.setOnClickListener(this);
		contactsView.setOnClickListener(this);
		mobileView.setOnClickListener(this);
		emailView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			//门店二维码，查看详情
		case R.id.paycode_view:
			// The intent carries the store name as well as the store code resolved in initView.
			Intent intent = new Intent(this, StorePaycodeActivity.class);
			intent.putExtra("name", storeName);
			intent.putExtra("storecode", storeCode);
			Logger.debug("storecode+++++++" + storeCode);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 刷新门店信息
	 */
	private void loadStoreInfo() {
		// The dialog is cancellable, and StoreInfoCancelListener handles the cancel.
		LoadingDialog.showLoadingWithListener(this, true, new StoreInfoCancelListener(this));
		ThreadPoolManager.getInstance().execute(new StoreInfoLoadTask(this));
	}

	
}
