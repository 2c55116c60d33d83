/*
 * Confirmation screen after a bank card is submitted. Each onResume reloads account data with
 * AddBankInfoTask behind a loading dialog that cannot be cancelled. Message 0 reads the shared
 * response: on "00" it stores both balances and the bankcode of the first trade entry, and shows
 * that code in the card number text. The back, confirm and manage buttons get listeners that hold
 * this activity, so they can read these fields.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class AddBankInfoSuccessActivity extends BaseActivity {

	private TitleBar titleBar;
	private Button confirmButton;
	private TextView cardNoText;
	String accountBalance;
	String withdrawBalance;
	String bankCode;
	private Button manageButton;
	XmlDataModel response;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 0:
			if (response != null) {
				Logger.debug("aa=" + response.getFlag());
				if ("00".equals(response.getFlag())) {
					Logger.debug("accountblance="
							+ (String) response.getData().get("accountblance"));
					Logger.debug("withdrawBlance="
							+ (String) response.getData().get("withdrawBlance"));
					// Keys are read exactly as the server spells them: accountblance and
					// withdrawBlance.
					accountBalance = (String) response.getData().get(
							"accountblance");
					withdrawBalance = (String) response.getData().get(
							"withdrawBlance");
					// Only the first trade entry is used; an empty list leaves bankCode and the
					// card text unchanged.
					if (response.getTrades().size() > 0) {
						Logger.debug("bankname="
								+ (String) ((HashMap) response.getTrades().get(
										0)).get("bankname"));
						Logger.debug("bankcode="
								+ (String) ((HashMap) response.getTrades().get(
										0)).get("bankcode"));
						bankCode = (String) ((HashMap) response.getTrades()
								.get(0)).get("bankcode");
						if (cardNoText != null) {
							cardNoText.setText("您的提现银行卡卡号是" + bankCode);
						}
					}
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_add_bank_info_success);
		titleBar = (TitleBar) findViewById(R.id.add_bank_info_success_title_bar);
		titleBar.setTitle("提交成功");
		confirmButton = (Button) findViewById(R.id.add_bank_info_success_confirm_button);
		manageButton = (Button) findViewById(R.id.add_bank_info_success_manage_button);
		cardNoText = (TextView) findViewById(R.id.add_bank_info_success_card_no_text);
	}

	@Override
	protected void loadData() {
		super.loadData();
		// A custom back listener is set instead of calling bindTitleBar.
		titleBar.setBackListener(new AddBankSuccessBackListener(this));
		confirmButton
				.setOnClickListener(new AddBankSuccessConfirmListener(this));
		manageButton.setOnClickListener(new WithdrawStartClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen, not only the first time, so the data stays current.
		loadAccountInfo();
	}

	private void loadAccountInfo() {
		// The false argument keeps the user from dismissing the dialog while the request runs.
		LoadingDialog.showLoadingCancelable(this,false);
		AddBankInfoTask task = new AddBankInfoTask(this);
		ThreadPoolManager.getExecutor().execute(task);
	}
}
