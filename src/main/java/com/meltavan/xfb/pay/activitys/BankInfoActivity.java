/*
 * Collects a bank account's type, bank, branch, card number and holder name, checks them, and
 * uploads them in the background. initView builds the form and fills bankList from the "bankname"
 * asset, while loadData attaches the listeners for picking the account type and bank, submitting
 * and going back. Picker results arrive in onActivityResult, which sets the display text and the
 * ids. submit validates the fields, shows a loading dialog and queues BankInfoLoadTask. When
 * message 0 arrives, handleCustomMessage turns presenter's flag into the next screen or a toast.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.PayType;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class BankInfoActivity extends BaseActivity {

	private TitleBar titleBar;
	// 账户类型
	private TextView accountTypeText;
	// 开户行
	private TextView bankNameText;
	// 支行名称
	private EditText branchNameEdit;
	// 银行卡号
	private EditText cardNumberEdit;
	// 开户人
	private EditText holderNameEdit;
	// 提交
	private Button submitButton;

	// 账户类型编号

	String accountTypeId;
	// 开户行编号
	String bankId;
	private String bankName;
	String branchName;
	String cardNumber;
	String holderName;
	// 账户类型
	private String accountType;

	/**
	 * Both loadBankNames and loadAccountTypes replace this list with a new one, so whichever ran
	 * last decides its contents.
	 */
	ArrayList bankList;

	/**
	 * Read when message 0 arrives; if it is still null at that point, the submit counts as failed.
	 */
	XmlDataModel presenter;

	@Override
	protected void handleCustomMessage(Message message) {

		super.handleCustomMessage(message);
		switch (message.what) {
		case 0:
			// 加载完成
			if (presenter != null) {
				String flag = presenter.getFlag();
				// equals is called on the literal, so a null flag doesn't throw and falls through
				// to the generic failure toast like any unhandled code.
				if ("00".equals(flag)) {
					// 成功
					openActivity(AddBankInfoSuccessActivity.class);
					// Runs only after the success screen has been started, so that this form is
					// left behind it.
					onBackPressed();
				} else if ("271".equals(flag)) {
					// 该账户已绑卡
					ToastUtil.show("该账户已绑卡");
				} else {
					ToastUtil.show("添加银行卡失败");
				}
			} else {
				ToastUtil.show("添加银行卡失败");
			}

			break;

		default:
			break;
		}

	}

	@Override
	protected void initView() {

		super.initView();
		setContentView(R.layout.activity_bank_info);

		titleBar = (TitleBar) findViewById(R.id.titlebar_bank_info);
		titleBar.setTitle("填写银行账户信息");

		accountTypeText = (TextView) findViewById(R.id.text_account_type);
		bankNameText = (TextView) findViewById(R.id.text_bank_name);
		branchNameEdit = (EditText) findViewById(R.id.edit_bank_branch_name);
		cardNumberEdit = (EditText) findViewById(R.id.edit_card_number);
		holderNameEdit = (EditText) findViewById(R.id.edit_holder_name);
		submitButton = (Button) findViewById(R.id.button_bank_submit);

		loadBankNames();
	}

	@Override
	protected void loadData() {

		super.loadData();

		// 账户类型
		accountTypeText.setOnClickListener(new BankInfoSelectBankListener(this));

		// 开户行
		bankNameText.setOnClickListener(new BankInfoSelectBranchListener(this));

		submitButton.setOnClickListener(new BankInfoSubmitListener(this));

		titleBar.setBackListener(new BankInfoBackListener(this));
	}

	/**
	 * 提交
	 */
	final void submit() {
		// 获取数据

		// 开户行名称
		bankName = bankNameText.getText().toString();

		// 支行名称
		branchName = branchNameEdit.getText().toString();

		// 银行卡号
		cardNumber = cardNumberEdit.getText().toString();
		// 开户人姓名

		holderName = holderNameEdit.getText().toString();

		// 检测数据是否完整
		if (TextUtils.isEmpty(accountTypeId)) {
			// Checks run in this order and only the first problem is reported; accountTypeId is
			// set only by the picker result, so typed text can never satisfy it.
			ToastUtil.show("请选择账户类型");
		} else if (TextUtils.isEmpty(bankName)) {
			ToastUtil.show("请填写开户行名称");
		} else if (TextUtils.isEmpty(branchName)) {
			ToastUtil.show("请填写开户行支行名称");
		} else if (TextUtils.isEmpty(cardNumber)) {
			ToastUtil.show("请填写银行卡号");
		} else if (TextUtils.isEmpty(holderName)) {
			ToastUtil.show("请填写开户人姓名");
		} else if (cardNumber.length() > 32 || cardNumber.length() < 8) {
			ToastUtil.show("请输入正确的银行卡号");
		} else {
			// 开始提交
			LoadingDialog.showLoading(BankInfoActivity.this);
			// The task gets this activity and runs off the UI thread; its outcome comes back
			// through message 0.
			ThreadPoolManager.getInstance().execute(new BankInfoLoadTask(this));
		}

	}

	/**
	 * 加载账户类型
	 */
	final void loadAccountTypes() {

		// Two fixed entries, with id "0" for the first and "1" for the second.
		bankList = new ArrayList();
		bankList.add(new PayType("0", "对公账户"));
		bankList.add(new PayType("1", "对私账户"));

	}

	/**
	 * 从 assets 中读取开户行列表
	 */
	final void loadBankNames() {

		bankList = new ArrayList();
		try {
			InputStream inputStream = getAssets().open("bankname");
			// available() is used as the size of the whole asset to size the buffer.
			int size = inputStream.available();
			byte[] buffer = new byte[size];
			inputStream.read(buffer);
			String result = EncodingUtils.getString(buffer, "UTF-8");
			// 转化为数组
			String[] bankNames = result.split("\n");
			for (int i = 0; i < bankNames.length; i++) {
				String[] element = bankNames[i].split(",");
				PayType payType = new PayType(element[0], element[1]);
				bankList.add(payType);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed pickers leave the current choice untouched.
		if (resultCode == Activity.RESULT_OK) {

			// 选择完成
			if (requestCode == 104) {
				// 选择账户
				accountType = data.getStringExtra("data");
				// "data" carries the text to show and "id" carries the code checked by submit.
				accountTypeId = data.getStringExtra("id");
				accountTypeText.setText(accountType);
			} else if (requestCode == 105) {
				// 选择开户行
				bankName = data.getStringExtra("data");
				// Request code 105 is the bank picker; bankId is kept next to the displayed name.
				bankId = data.getStringExtra("id");
				bankNameText.setText(bankName);
			}
		}
	}

}
