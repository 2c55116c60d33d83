/*
 * SMS verification step that finishes binding a bank card. initView reads the card and holder
 * details from extras, shows the masked mobile number, and sends a code at once through
 * sendSmsCode. Message 0 handles the send result: on "00" it starts a 60-second countdown on the
 * get-code button and keeps the returned msg. Message 1 handles the result of bindBankCard and
 * opens BankManageActivity on "00". Both tasks run on the SMS executor behind a loading dialog.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.CountdownListener;
import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 短信验证
 */
public class AddBankInfoSmsActivity extends BaseActivity {

	private TitleBar titleBar;
	private TextView infoText;
	EditText smsCodeInput;
	Button getCodeButton;
	private Button confirmButton;
	XmlDataModel response;
	/**
	 * Created anew on each successful send, so each request gets its own countdown.
	 */
	private SmsCountDownTimer countDownTimer;

	String mName;
	String bankNum;
	String bankCode;
	String bankName;
	String cardType;
	String validThru;
	String cvv2;
	String idCard;
	String mobile;
	/**
	 * Filled from the msg value of a successful send response.
	 */
	String smsCode;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);
		switch (msg.what) {
		case 0:
			if (response != null) {
				if ("00".equals(response.getFlag())) {
					// A 60000 ms total with 1000 ms ticks gives 60 ticks. The listener is attached
					// right after start, and the button stays disabled and grey until the listener
					// changes it.
					countDownTimer = new SmsCountDownTimer(60 * 1000L, 1000L,
							getCodeButton);
					countDownTimer.start();
					countDownTimer.setCountdownListener(timerListener);
					getCodeButton.setEnabled(false);
					getCodeButton.setBackgroundResource(R.drawable.btn_bg_disabled);
					smsCode = (String) response.getData().get("msg");
					Logger.info("获取手机验证码成功");
				} else {
					ToastUtil.show("获取验证码失败");
				}
			}
			break;
		case 1:
			if (response != null) {
				if ("00".equals(response.getFlag())) {
					// Any other flag, or a null response, leaves the user on this screen with no
					// message.
					startActivity(new Intent(this, BankManageActivity.class));
				}
			}
			break;
		}
	}

	/**
	 * Field initializer, so the listener exists before initView can start a countdown.
	 */
	private CountdownListener timerListener = new AddBankInfoCountdownListener(this);

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_add_bank_info_sms);
		titleBar = (TitleBar) findViewById(R.id.add_bank_info_sms_title_bar);
		infoText = (TextView) findViewById(R.id.add_bank_info_sms_info_text);
		smsCodeInput = (EditText) findViewById(R.id.add_bank_info_sms_sms_code_input);
		confirmButton = (Button) findViewById(R.id.add_bank_info_sms_confirm_button);
		getCodeButton = (Button) findViewById(R.id.add_bank_info_sms_get_code_button);

		// Keys include validthru, cvv2, id and mobile, which the earlier step must supply.
		mName = getIntent().getStringExtra("name");
		bankNum = getIntent().getStringExtra("banknum");
		bankCode = getIntent().getStringExtra("bankcode");
		bankName = getIntent().getStringExtra("bankname");
		cardType = getIntent().getStringExtra("bankcardtype");
		validThru = getIntent().getStringExtra("validthru");
		cvv2 = getIntent().getStringExtra("cvv2");
		idCard = getIntent().getStringExtra("id");
		mobile = getIntent().getStringExtra("mobile");


		// Message is the prefix resource, the mobile formatted by formatMobile, then the suffix
		// resource.
		infoText.setText(this.getResources().getString(R.string.bank_sms_sent_prefix) + 
				StringUtil.formatMobile(mobile) + this.getResources().getString(R.string.bank_sms_sent_suffix));
		// A code is requested as soon as the screen opens, without a tap.
		sendSmsCode(mobile);
	}

	@Override
	protected void loadData() {
		super.loadData();
		bindTitleBar(titleBar);
		titleBar.setTitle("短信验证");
		getCodeButton.setOnClickListener(new AddBankInfoSmsClickListener(this));
		confirmButton.setOnClickListener(new AddBankInfoSmsConfirmClickListener(this));
	}

	/**
	 * 绑卡
	 * 
	 */
	final void bindBankCard(String mName, String bankNum,
			String bankCode, String bankName, String cardType,
			String validthru, String cvv2, String idcard, String mobile) {
		LoadingDialog.showLoading(this);
		AddBankInfoSubmitTask task = new AddBankInfoSubmitTask(this,
				mName, bankNum, bankCode, bankName, cardType, validthru, cvv2,
				idcard, mobile);
		// Uses the SMS executor, not the general one, and the result arrives as message 1.
		ThreadPoolManager.getSmsExecutor().execute(task);
	}

	final void sendSmsCode(String mobile) {
		LoadingDialog.showLoading(this);
		BankInfoSmsTask task = new BankInfoSmsTask(this, mobile);
		ThreadPoolManager.getSmsExecutor().execute(task);
	}
}
