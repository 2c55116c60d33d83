/*
 * Runs the final registration screen. It reads the phone number, the server-sent code and an
 * optional salesman phone from the launching intent, then shows either a salesman row or an
 * invite-code row, and enables submit only when the required fields are filled. Sending a code and
 * submitting both check input on the UI thread, show a loading dialog and hand the request to a
 * pool task. Results come back through handleCustomMessage: message 0 is the code request and
 * message 1 the registration. On success it stores login state in preferences, opens the real-name
 * authentication screen and finishes itself.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity implements TextWatcher {

	// 标题栏
	private TitleBar titleBar;

	// 手机号输入框
	EditText mobileEdit;

	// 验证码输入框
	EditText smsCodeEdit;

	// 密码输入框
	EditText passwordEdit;
	

	// 邀请码输入框
	private EditText inviteCodeEdit;

	// 确认密码输入框
	private EditText confirmPasswordEdit;

	/**
	 * Salesman phone from the intent. An empty value or the literal text "null" counts as absent
	 * and switches the screen to invite-code mode.
	 */
	String salePhone;

	/**
	 * Phone being registered. It comes from the intent and is overwritten from mobileEdit in
	 * sendSmsCode and submitRegister only when isSalePhoneExists is true; otherwise the intent
	 * value stays.
	 */
	String mobile;
	
	String password;

	// 获取验证码按钮
	Button sendCodeButton;

	// 业务员号
	private TextView salePhoneText;

	// 注册协议提示
	private TextView protocolText;

	private CheckBox protocolCheckBox;

	/**
	 * Built in initView with 60000 ms total and 1000 ms ticks, so it runs sixty one-second steps.
	 * It starts on launch when a mobile was passed, and again after each successful code request.
	 */
	RegisterCountDownTimer t;

	boolean initialized = false;

	/**
	 * Chooses salesman mode or invite-code mode. Set once in initView and read by loadData,
	 * sendSmsCode, submitRegister and the code-result handler.
	 */
	boolean isSalePhoneExists = false;

	private Button submitButton;

	/**
	 * Server code, taken from the "clentsms" extra or from the "msg" key of a successful code
	 * reply. When non-null, submitRegister requires the typed code to equal it exactly.
	 */
	String clientSms;

	private String registerFlag;

	/**
	 * On successful registration, whether this is empty decides between filling AppConfig from
	 * merid/storecode and keeping the saomerid/saostorecode pair in preferences.
	 */
	String storePayCode;

	private String smsCode;

	String storePayCodeType;

	/**
	 * Parsed server reply read by handleCustomMessage; it is not assigned anywhere in this class.
	 */
	XmlDataModel response;

	ImageView eyeImage;

	/**
	 * Number the last code was requested for. submitRegister rejects any other number, so a code
	 * cannot be reused for a different phone.
	 */
	String originalMobile;

	private LinearLayout salePhoneLayout;

	private LinearLayout inviteCodeLayout;

	private View inviteDivider;

	private RelativeLayout inviteCodeRow;

	private View mobileDivider;

	String inviteCode;
	String saoMerId;
	String saoStoreCode;
	private LinearLayout protocolLayout;

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);

		// what 0 carries the code-request result and what 1 the registration result. With a null
		// response both cases do nothing.
		switch (msg.what) {
		case 0: {
			if (response != null) {
				String flag = response.getFlag();
				if ("00".equals(flag)) {
					HashMap<String, String> data = response.getData();
					clientSms = data.get("msg");// 获取的验证码
					t.start();
					if (isSalePhoneExists) {
						// In salesman mode the number field stops taking focus once a code is
						// sent, which keeps it equal to originalMobile.
						mobileEdit.setFocusable(false);
					}
				} else if ("021".equals(flag)) {
					ToastUtil.show("手机号已注册");
				} else {
					ToastUtil.show("获取验证码失败");
				}
			}
		}
			break;
		case 1: {
			if (response != null) {
				String flag = response.getFlag();
				if ("00".equals(flag)) {
					Intent intent = new Intent(RegisterActivity.this,
							RealNameAuthActivity.class);
					HashMap<String, String> data = response.getData();
					String md5key = data.get("paykey");

					String merid = data.get("merid");
					String storecode = data.get("storecode");
					// Ordinary path. Each returned value (merchant id, store code, pay key) goes
					// into AppConfig only when non-empty, so a missing key leaves the earlier
					// value. The typed confirm password is saved with the account in preferences.
					if (TextUtils.isEmpty(storePayCode)) {
						if (!TextUtils.isEmpty(merid)) {
							AppConfig.userName = merid;
							Logger.save(merid);
						}

						if (!TextUtils.isEmpty(storecode)) {
							AppConfig.merchantId = storecode;
							Logger.save(storecode);
						}

						if (!TextUtils.isEmpty(md5key)) {
							AppConfig.payKey = md5key;
						}
						PrefsUtil.putBoolean(RegisterActivity.this,
								"islogin", true);
						PrefsUtil.putString(RegisterActivity.this,
								"account", mobile);
						PrefsUtil.putString(RegisterActivity.this,
								"pwd", confirmPasswordEdit
										.getText().toString());
					} else {

						
						// Scan-registration ids from the reply are stored under keys that initView
						// cleared, so afterwards they hold only this reply's values.
						String  scanmerid = data.get("saomerid");
						String  scanstorecode = data.get("saostorecode");

						PrefsUtil.putBoolean(RegisterActivity.this,
								"islogin", true);
						PrefsUtil.putString(RegisterActivity.this,
								"register_merid", scanmerid);
						PrefsUtil.putString(RegisterActivity.this,
								"register_storecode", scanstorecode);

						intent.putExtra("isloginregister", true);
					}

					intent.putExtra("start_type", 2);
					intent.putExtra("enter_type", 0);
					intent.putExtra("isHasback", false);
					intent.putExtra("account", mobile);
					intent.putExtra("registerflag", registerFlag);
					// Submit is disabled before startActivity and finish, so further taps cannot
					// start another registration.
					submitButton.setEnabled(false);
					submitButton
							.setBackgroundResource(R.drawable.btn_bg_disabled);
					startActivity(intent);
					finish();
				} else if ("021".equals(flag)) {
					ToastUtil.show("账号已存在");
					submitButton.setEnabled(false);
					submitButton
							.setBackgroundResource(R.drawable.btn_bg_disabled);
				} else if ("279".equals(flag)) {
					ToastUtil.show("邀请人不存在");
					submitButton.setEnabled(true);
					submitButton
							.setBackgroundResource(R.drawable.btn_bg_normal);
				} else if ("296".equals(flag)) {
					ToastUtil.show("业务员不存在");
					submitButton.setEnabled(true);
					submitButton
							.setBackgroundResource(R.drawable.btn_bg_normal);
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

		setContentView(R.layout.activity_register);
		t = new RegisterCountDownTimer(this, 60000, 1000);
		titleBar = (TitleBar) findViewById(R.id.common_title_bar);
		titleBar.setTitle(getResources().getString(R.string.title_register));
		mobileEdit = (EditText) findViewById(R.id.register_mobile_edit);
		salePhoneLayout = (LinearLayout) this
				.findViewById(R.id.sale_phone_layout);
		smsCodeEdit = (EditText) findViewById(R.id.register_code);
		passwordEdit = (EditText) findViewById(R.id.register_passwd);
		inviteCodeEdit = (EditText) findViewById(R.id.invite_num);
		salePhoneText = (TextView) this.findViewById(R.id.salepsore_num);
		sendCodeButton = (Button) findViewById(R.id.register_getcode);
		protocolText = (TextView) findViewById(R.id.register_read_protocol);
		protocolCheckBox = (CheckBox) this.findViewById(R.id.checkprotocol);
		submitButton = (Button) findViewById(R.id.register_submit_button);
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
		confirmPasswordEdit = (EditText) findViewById(R.id.register_confir_passwd);
		// 显示隐藏密码
		eyeImage = (ImageView) this.findViewById(R.id.eye_btn);
		eyeImage.setImageResource(R.drawable.ic_eye_closed);

		inviteDivider = (View) this.findViewById(R.id.line);

		inviteCodeRow = (RelativeLayout) this
				.findViewById(R.id.invitecode_layout);
		mobileDivider = this.findViewById(R.id.divider_horizontal);

		inviteCodeLayout = (LinearLayout) this
				.findViewById(R.id.invite_code_layout);
		protocolLayout = (LinearLayout) this.findViewById(R.id.protocol_layout);

		// 密码输入框以密文显示
		passwordEdit.setInputType(129);

		initialized = false;
		if (this.getIntent() != null) {
			salePhone = this.getIntent().getStringExtra("salephone");
			mobile = this.getIntent().getStringExtra("mobile");

			clientSms = this.getIntent().getStringExtra("clentsms");
			Logger.debug("clentsms==============" + (clientSms != null));
			// A mobile in the intent means RegisterMobileActivity already got a code, so the
			// resend countdown starts at once.
			if (mobile != null) {
				sendCodeButton.setClickable(true);
				sendCodeButton.setBackgroundResource(R.drawable.btn_bg_normal);
				t.start();
			}
			storePayCodeType = this.getIntent().getStringExtra(
					"storepaycodetype");
			storePayCode = this.getIntent().getStringExtra("storepaycode");

			// 扫一扫注册商户信息
			saoMerId = this.getIntent().getStringExtra("saomerid");
			saoStoreCode = this.getIntent().getStringExtra("saostorecode");
			registerFlag = this.getIntent().getStringExtra("registerflag");

			// Without a salesman, the salesman row is hidden and the invite row is shown with a
			// numeric keyboard. With one, the number is displayed, the invite field gets TYPE_NULL
			// and the invite row is hidden.
			if (TextUtils.isEmpty(salePhone) || "null".equals(salePhone)) {
				isSalePhoneExists = false;
				salePhoneLayout.setVisibility(View.GONE);
				inviteCodeEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
				this.inviteCodeLayout.setVisibility(View.GONE);
				inviteDivider.setVisibility(View.GONE);

				inviteCodeRow.setVisibility(View.VISIBLE);
				mobileDivider.setVisibility(View.VISIBLE);

			} else {
				isSalePhoneExists = true;
				this.salePhoneLayout.setVisibility(View.VISIBLE);
				this.inviteCodeLayout.setVisibility(View.VISIBLE);
				inviteDivider.setVisibility(View.VISIBLE);
				inviteCodeEdit.setInputType(InputType.TYPE_NULL);
				inviteCodeRow.setVisibility(View.GONE);
				mobileDivider.setVisibility(View.GONE);
				if (salePhone != null) {
					salePhoneText.setText(salePhone);
				}
			}
		}
		// Both keys are cleared on every launch, so the values read after registration come only
		// from this session's reply.
		PrefsUtil.putString(this, "register_merid", "");
		PrefsUtil.putString(this, "register_storecode", "");
	}

	@Override
	protected void loadData() {
		super.loadData();
		titleBar.setBackClickListener(new RegisterCloseClickListener(this));

		sendCodeButton.setOnClickListener(new RegisterSubmitClickListener(this));

		protocolText.setOnClickListener(new RegisterAgreementClickListener(this));

		submitButton.setOnClickListener(new RegisterSendCodeClickListener(this));

		smsCodeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);
		confirmPasswordEdit.addTextChangedListener(this);
		inviteCodeEdit.addTextChangedListener(this);
		// The phone watcher is attached only in salesman mode, the only mode where sendSmsCode
		// reads mobileEdit.
		if (isSalePhoneExists) {
			mobileEdit.addTextChangedListener(new RegisterPhoneWatcher(this));
		}

		eyeImage.setOnClickListener(new PasswordVisibilityListener(this));
		protocolLayout.setOnClickListener(new InvitationCodeClickListener(this));

	}

	/**
	 * 获取短信验证码
	 */
	final void sendSmsCode() {
		// In invite mode the number stays the intent value. Empty or malformed numbers stop with a
		// toast before any loading dialog or task.
		if (isSalePhoneExists) {
			mobile = mobileEdit.getText().toString();
		}
		this.originalMobile = mobile;

		if (TextUtils.isEmpty(originalMobile)) {
			ToastUtil.show("手机号为空");
		} else if (!StringUtil.isValidPhone(originalMobile)) {
			ToastUtil.show("手机号格式不对");
		} else {
			LoadingDialog.showLoading(this);
			ThreadPoolManager.getPool().execute(new RegisterInfoFetchTask(this));
		}

	}

	/**
	 * 点击提交按钮进行注册
	 */
	final void submitRegister() {
		if (isSalePhoneExists) {
			mobile = mobileEdit.getText().toString();
		}
		smsCode = smsCodeEdit.getText().toString();
		password = passwordEdit.getText().toString();
		String passwordConfirm = confirmPasswordEdit.getText().toString();

		// Salesman mode sends a fixed invite code instead of the field. The checks below stop at
		// the first failure, in this order: mobile, code, password, confirm, phone format,
		// protocol box, invite code.
		if (isSalePhoneExists) {
			inviteCode = "95113";
		} else {
			inviteCode = inviteCodeEdit.getText().toString();

		}

		if (TextUtils.isEmpty(mobile)) {
			ToastUtil.show("手机号为空");
		} else if (TextUtils.isEmpty(smsCode)) {
			ToastUtil.show("请输入验证码");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtil.show("请输入密码");
		} else if (TextUtils.isEmpty(passwordConfirm)) {
			ToastUtil.show("请输入确认密码");
		} else if (!StringUtil.isValidPhone(mobile)) {
			ToastUtil.show("手机号格式不对");
		} else if (!protocolCheckBox.isChecked()) {
			ToastUtil.show("请先阅读协议并勾选！");
		} else if (!isSalePhoneExists && TextUtils.isEmpty(inviteCode)) {
			ToastUtil.show("请输入邀请码");
		} else {
			Logger.debug("clentsms==============" + (clientSms != null));
			Logger.debug("sms==============" + smsCode.length());

			// This check runs only when a server code is known. With clientSms null, any non-empty
			// code goes on to the server.
			if (clientSms != null) {
				if (smsCode.equals(clientSms)) {

				} else {
					ToastUtil.show("验证码错误");
					return;
				}
			}

			// If no code was requested in this activity, originalMobile is null and this check is
			// skipped. A changed number shows the same code-error toast.
			if (originalMobile != null) {
				if (originalMobile.equals(mobile)) {

				} else {
					ToastUtil.show("验证码错误");
					return;
				}
			}

			// The password needs at least one letter and no Chinese characters or spaces. For
			// example, "abc 123" fails on its space and "123456" fails for lacking a letter.
			if (StringUtil.containsChinese(password)
					|| !StringUtil.containsLetter(password)
					|| StringUtil.containsSpace(password)) {
				showToast("密码必须是6-20位英文字母加数字的组合", 1000);
				return;
			}

			if (!password.equals(passwordConfirm)) {
				ToastUtil.show("两次输入密码不一致");
			} else {
				doRegister();
			}

		}

	}

	private void doRegister() {
		LoadingDialog.showLoading(this);
		ThreadPoolManager.getPool().execute(new RegisterSubmitTask(this));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs on edits to any of the four watched fields. The last clause accepts either a typed
		// invite code or a shown salesman number; for example, in salesman mode, code plus both
		// passwords is enough. The phone field is not part of this test.
		if (!TextUtils.isEmpty(smsCodeEdit.getText().toString())
				&& !TextUtils.isEmpty(passwordEdit.getText().toString())
				&& !TextUtils.isEmpty(confirmPasswordEdit.getText().toString())
				&& (!TextUtils.isEmpty(inviteCodeEdit.getText().toString()) || !TextUtils
						.isEmpty(salePhoneText.getText().toString()))) {
			submitButton.setEnabled(true);
			submitButton.setBackgroundResource(R.drawable.btn_bg_normal);
		} else {
			submitButton.setEnabled(false);
			submitButton.setBackgroundResource(R.drawable.btn_bg_disabled);
		}
	}

}
