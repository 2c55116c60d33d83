/*
 * First step of adding a bank card: the user enters a card number, and submitBankInfo shows a
 * loading dialog and runs AddBankQueryTask on the thread pool. handleCustomMessage then reads the
 * shared response field for message 1. On flag "00" it forwards the bank details from the
 * response, together with accountName and accountNumber, as extras to AddBankInfoActivity. On flag
 * "99" it shows a check-failed toast, and any other flag does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class AddBankActivity extends BaseActivity {

	private TitleBar titleBar;
	EditText nameInput;
	EditText cardNoInput;
	private Button submitButton;
	/**
	 * Not assigned within this class; whatever they hold when message 1 arrives is sent on as the
	 * "name" and "banknum" extras.
	 */
	String accountName;
	String accountNumber;
	XmlDataModel response;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 1:
			// Unlike the other activities, this branch does not check response for null before
			// reading it.
			Logger.debug("datas=================" + response.getTrades());
			String flag = response.getFlag();
			HashMap map = new HashMap();
			map = response.getData();
			Logger.debug("map================" + map);
			Logger.debug("flag===============" + flag);
			if ("00".equals(flag)) {
				if (map != null) {
					String cardno = (String) map.get("cardno");
					String bankcode = (String) map.get("bankcode");
					String bankname = (String) map.get("bankname");
					String bankcardtype = (String) map.get("bankcardtype");
					String bankcardtypeCN = (String) map.get("bankcardtypeCN");
					String imgurl = (String) map.get("imgurl");
					// These extra keys must match the getStringExtra keys that AddBankInfoActivity
					// reads.
					Intent intent = new Intent(this, AddBankInfoActivity.class);
					intent.putExtra("bankcardtype", bankcardtype);
					intent.putExtra("bankcardtypeCN", bankcardtypeCN);
					intent.putExtra("bankname", bankname);
					intent.putExtra("bankcode", bankcode);
					intent.putExtra("name", accountName);
					intent.putExtra("banknum", accountNumber);
					intent.putExtra("cardno", cardno);
					intent.putExtra("imgurl", imgurl);
					startActivity(intent);
				}
			} else if (flag.equals("99")) {
				ToastUtil.show("校验失败");
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_add_bank);
		titleBar = (TitleBar) findViewById(R.id.add_bank_title_bar);
		nameInput = (EditText) findViewById(R.id.common_name_input);
		cardNoInput = (EditText) findViewById(R.id.add_bank_card_no_input);
		submitButton = (Button) findViewById(R.id.add_bank_submit_button);
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		titleBar.setTitle("添加银行卡");
		// The submit listener holds this activity so it can read the inputs and call
		// submitBankInfo.
		submitButton.setOnClickListener(new AddBankSubmitListener(this));
	}

	final void submitBankInfo(String cardNo) {
		LoadingDialog.showLoading(this);
		// Network work runs on the shared executor, and the result comes back as message 1.
		AddBankQueryTask task = new AddBankQueryTask(this, cardNo);
		ThreadPoolManager.getExecutor().execute(task);
	}
}
