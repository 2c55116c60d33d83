/*
 * Handles the first registration step. It takes a phone number, checks it locally and requests a
 * code on a pool task. When message 0 arrives with flag "00", it opens RegisterActivity, passing
 * the number as "mobile" and the returned code as "clentsms". Flag "021" and all other flags only
 * show a toast, and the screen stays on the back stack in every case.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class RegisterMobileActivity extends BaseActivity implements
		TextWatcher {

	// 标题栏
	private TitleBar titleBar;

	// 手机号输入框
	private EditText mobileEdit;

	private Button nextButton;

	/**
	 * Set in onNextClick before the request and forwarded in the intent, so it holds the number
	 * the code was requested for.
	 */
	String mobile;

	/**
	 * Reply read in handleCustomMessage; it is not assigned in this class.
	 */
	XmlDataModel response;

	private String smsCode;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);

		switch (msg.what) {
		case 0: {
			if (response != null) {
				String flag = response.getFlag();

				if ("00".equals(flag)) {
					HashMap<String, String> data = response.getData();
					smsCode = data.get("msg");// 获取的验证码
					Logger.debug("clentsms==============" + (smsCode != null));
					Intent intent = new Intent(RegisterMobileActivity.this,
							RegisterActivity.class);
					intent.putExtra("mobile", mobile);
					intent.putExtra("clentsms", smsCode);
					startActivity(intent);

				} else if ("021".equals(flag)) {
					ToastUtil.show("手机号已注册");
				} else {
					ToastUtil.show("获取验证码失败");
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

		setContentView(R.layout.activity_register_mobile);
		titleBar = (TitleBar) findViewById(R.id.register_mobile_title_bar);
		titleBar.setTitle(getResources().getString(R.string.title_register));
		mobileEdit = (EditText) findViewById(R.id.register_mobile_mobile_edit);
		nextButton = (Button) findViewById(R.id.register_mobile_next_button);

	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setBackClickListener(new RegisterMobileCloseListener(this));

		nextButton.setOnClickListener(new RegisterMobileSubmitListener(this));

	}

	/**
	 * An empty number prompts for input, a number failing StringUtil.isValidPhone shows a format
	 * toast, and only a valid number triggers the request.
	 */
	final void onNextClick() {
		mobile = mobileEdit.getText().toString();

		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.show("请输入手机号");
		} else if (!StringUtil.isValidPhone(mobile)) {
			ToastUtil.show("请输入正确的手机号");
		} else {
			requestSmsCode();
		}

	}

	/**
	 * Enables the next button whenever the mobile field has text and disables it otherwise.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		if (!TextUtils.isEmpty(mobileEdit.getText().toString())) {
			nextButton.setEnabled(true);
			nextButton.setBackgroundResource(R.drawable.btn_bg_normal);
		} else {
			nextButton.setEnabled(false);
			nextButton.setBackgroundResource(R.drawable.btn_bg_disabled);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	/**
	 * 获取短信验证码
	 */
	private void requestSmsCode() {
		LoadingDialog.showLoading(this);
		ThreadPoolManager.getPool().execute(new RegisterMobileFetchTask(this));
	}
}
