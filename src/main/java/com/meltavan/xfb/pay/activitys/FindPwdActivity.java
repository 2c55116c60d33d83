/*
 * Runs password recovery in three steps. requestCode checks the phone field and starts
 * FindPwdCheckPhoneTask. Message 24 with flag "00" starts FindPwdSendCodeTask, and message 25 with
 * flag "00" stores the code the server returned in smsCode. checkCode compares the typed code with
 * smsCode on the device; on a match it opens ResetPwdActivity with the phone under "phonenum" and
 * finishes this screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 找回登录密码：验证手机号和短信验证码，再到重置密码页面
 */
public class FindPwdActivity extends BaseActivity {

	// 标题栏
	private TitleBar titleBar;

	// 手机号输入框
	private EditText phoneEdit;

	// 验证码输入框
	private EditText codeEdit;

	// 获取验证码按钮
	Button sendCodeButton;

	// 倒计时显示
	TextView countdownView;

	// 倒计时结束后重新获取
	TextView resendView;

	private Button nextButton;

	// 手机号
	String mPhoneNum;

	// 服务器返回的验证码
	private String smsCode;

	SmsCountDownTimer countDownTimer;

	/**
	 * Created with the object, so the callback exists before initView runs.
	 */
	CountdownListener countdownListener = new FindPwdCountdownCallback(this);

	@Override
	protected void initView() {
		super.initView();

		setContentView(R.layout.activity_find_pwd);
		titleBar = (TitleBar) findViewById(R.id.find_pwd_title_bar);
		phoneEdit = (EditText) findViewById(R.id.find_pwd_phone_edit);
		codeEdit = (EditText) findViewById(R.id.find_pwd_code_edit);
		sendCodeButton = (Button) findViewById(R.id.find_pwd_send_code);
		nextButton = (Button) findViewById(R.id.find_pwd_next);
		// 倒计时显示在获取验证码按钮上
		countdownView = sendCodeButton;
		// Both fields point at the send-code button, so the countdown and resend text replace that
		// button's label.
		resendView = sendCodeButton;
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setTitle("找回密码");
		bindTitleBar(titleBar);

		sendCodeButton.setOnClickListener(new FindPwdSendCodeClickListener(this));
		nextButton.setOnClickListener(new FindPwdNextClickListener(this));
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);

		switch (msg.what) {
		case 24: {
			// 手机号已注册才发送验证码
			if ("00".equals(payOrder.getFlag())) {
				// A second loading dialog covers the send-code request, which runs only after the
				// phone check succeeds.
				LoadingDialog.showLoading(this);
				ThreadPoolManager.getInstance().execute(new FindPwdSendCodeTask(this));
			} else if (!StringUtil.isEmpty(payOrder.getMsg())) {
				ToastUtil.show(payOrder.getMsg());
			} else {
				ToastUtil.show("该手机号未注册");
			}
		}
			break;
		case 25: {
			if ("00".equals(payOrder.getFlag())) {
				// The cast assumes the "msg" entry is a String; any other type throws
				// ClassCastException.
				smsCode = (String) payOrder.getData().get("msg");
				ToastUtil.show("验证码已发送");
			} else {
				ToastUtil.show("获取验证码失败");
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码：先检查手机号是否已注册
	 */
	final void requestCode() {
		mPhoneNum = phoneEdit.getText().toString().trim();
		// Clearing smsCode means an earlier code no longer passes checkCode while a new request is
		// pending.
		smsCode = null;

		if (TextUtils.isEmpty(mPhoneNum)) {
			ToastUtil.show("请输入手机号");
		} else if (!StringUtil.isValidPhone(mPhoneNum)) {
			ToastUtil.show("请输入正确的手机号");
		} else {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getInstance().execute(new FindPwdCheckPhoneTask(this));
		}
	}

	/**
	 * 倒计时结束后恢复获取验证码按钮
	 */
	final void checkPhoneInput(String phone, TextView view) {
		view.setText("重新获取");
		// The button becomes clickable again only when phone is not empty.
		view.setEnabled(!StringUtil.isEmpty(phone));
	}

	/**
	 * 下一步：核对验证码，进入重置密码
	 */
	final void checkCode() {
		String code = codeEdit.getText().toString().trim();

		// mPhoneNum is set by requestCode, and smsCode only by a successful message 25, so both
		// must be set before checking.
		if (StringUtil.isEmpty(mPhoneNum) || StringUtil.isEmpty(smsCode)) {
			ToastUtil.show("请先获取验证码");
		} else if (TextUtils.isEmpty(code)) {
			ToastUtil.show("请输入验证码");
		} else if (!code.equals(smsCode)) {
			ToastUtil.show("验证码错误");
		} else {
			Intent intent = new Intent(this, ResetPwdActivity.class);
			// The phone passed on is the one saved at requestCode, not the current field text, so
			// edits made after requesting are ignored.
			intent.putExtra("phonenum", mPhoneNum);
			startActivity(intent);
			finish();
		}
	}
}
