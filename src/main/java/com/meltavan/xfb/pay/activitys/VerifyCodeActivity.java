/*
 * Shows the SMS verification step for the current user and keeps the code the server returns.
 * initView puts the formatted phone into the hint and picks the title from the "type" extra and
 * the stored "havekey" preference, and loadData attaches the back, next and resend listeners.
 * sendVerifyCode clears the kept code, shows a loading dialog and runs VerifyCodeSendTask on the
 * thread pool. Message 25 then starts a 60-second countdown on the resend text and stores the
 * response's "msg" value through setVerifyCode.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class VerifyCodeActivity extends BaseActivity {

	private TitleBar titleBar;

	UserInfo account;
	XmlDataModel response;
	private TextView hintText;
	EditText codeInput;
	private TextView resendText;
	private Button nextButton;
	/**
	 * Null until message 25 supplies a non-empty value, and set back to null before each send.
	 */
	String verifyCode = null;
	String message;
	private SmsCountDownTimer countDownTimer;
	private CountdownListener countDownListener = new VerifyCodeCountdownListener(
			this);

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_verify_code);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		int type = getIntent().getIntExtra("type", -1);
		hintText = (TextView) findViewById(R.id.text_hint);
		codeInput = (EditText) findViewById(R.id.input_code);
		resendText = (TextView) findViewById(R.id.text_resend);
		nextButton = (Button) findViewById(R.id.button_action);
		account = PayManager.getInstance().getUser();
		hintText.setText("请输入" + StringUtil.formatPhone(account.getPhone()) + "收到的短信验证码");
		// The set-password title is used when type is 1, when nothing is stored under havekey, or
		// when the stored phone differs from this user's; only a stored phone that matches this
		// user shows the forgot-password title.
		if (type == 1) {
			titleBar.setTitleText("设置交易密码");
		} else if (PrefsUtil.getString(this, "havekey") == null) {
			titleBar.setTitleText("设置交易密码");
		} else if (!PrefsUtil.getString(this, "havekey").equals(
				account.getPhone())) {
			titleBar.setTitleText("设置交易密码");
		} else {
			titleBar.setTitleText(getResources().getString(R.string.activity_forget_password));
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setBackClickListener(new VerifyCodeBackListener(this));
		nextButton.setOnClickListener(new VerifyCodeNextClickListener(this));
		resendText
				.setOnClickListener(new VerifyCodeResendClickListener(this));
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		case 25:
			// Runs for 60,000 ms in 1,000 ms ticks, so the resend text counts down through 60
			// steps.
			countDownTimer = new SmsCountDownTimer(60 * 1000, 1 * 1000,
					resendText);
			countDownTimer.start();
			countDownTimer.setCountdownListener(countDownListener);
			// Reads response, so that field must already be filled when message 25 arrives.
			message = (String) response.getData().get("msg");
			setVerifyCode(message);
			break;
		default:
			break;
		}

	}

	/**
	 * 发送验证码
	 */
	final void sendVerifyCode() {
		clearVerifyCode();
		LoadingDialog.showLoading(this);
		VerifyCodeSendTask loadTast = new VerifyCodeSendTask(this);
		ThreadPoolManager.getExecutor().execute(loadTast);
	}

	/**
	 * @param verifyCode
	 *            the verifyCode to set
	 */
	final void setVerifyCode(String verifyCode) {
		// Null or empty input leaves the previous value in place, so only clearVerifyCode resets
		// it.
		if (!StringUtil.isEmpty(verifyCode)) {
			this.verifyCode = verifyCode;
		}

	}

	/**
	 * 清除验证码
	 */
	final void clearVerifyCode() {
		this.verifyCode = null;
	}

}
