/*
 * Runs the login screen. loadData fills the account and password fields and loads the account
 * history. submitLogin checks the input and runs LoginTask on a pool thread, and message 200 then
 * reads loginResult. On success the user is stored through DbManager, the account is saved to
 * prefs and moved to the front of the comma-joined history, and HomeActivity opens. Cancelling
 * closes the dialog and removes any message 200 already queued.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.PopupMenuHelper;
import com.meltavan.xfb.pay.view.TitleBar;

import java.util.ArrayList;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

	// 标题栏
	private TitleBar titleBar;

	// 账号输入框
	EditText accountEdit;

	// 密码输入框
	EditText passwordEdit;

	// 显示/隐藏密码
	ImageView eyeIcon;

	// 密码是否可见
	boolean passwordVisible = false;

	// 账号下拉列表依附的视图
	View anchorView;

	// 账号下拉按钮
	private ImageView accountMoreView;

	// 登录过的账号
	ArrayList popupItems = new ArrayList();

	private Button submitButton;

	private TextView registerText;

	private TextView findPwdText;

	// 登录结果
	XmlDataModel loginResult;

	private String loginName;

	private String loginPassword;

	@Override
	protected void initView() {
		super.initView();

		setContentView(R.layout.activity_login);
		titleBar = (TitleBar) findViewById(R.id.login_title_bar);
		titleBar.setTitle(getString(R.string.login_title));
		anchorView = findViewById(R.id.login_account_layout);
		accountEdit = (EditText) findViewById(R.id.login_account_edit);
		accountMoreView = (ImageView) findViewById(R.id.login_account_more);
		passwordEdit = (EditText) findViewById(R.id.login_password_edit);
		eyeIcon = (ImageView) findViewById(R.id.login_password_eye);
		submitButton = (Button) findViewById(R.id.login_submit_button);
		registerText = (TextView) findViewById(R.id.login_register_text);
		findPwdText = (TextView) findViewById(R.id.login_find_pwd_text);

		// 密码默认隐藏
		eyeIcon.setImageResource(R.drawable.ic_eye_closed);
		passwordEdit.setInputType(129);
	}

	@Override
	protected void loadData() {
		super.loadData();

		// The history list loads before the fields are filled, so the popup has its entries
		// whichever account appears in the field.
		loadAccountHistory();

		// 欢迎页传入的账号优先，其次是上次登录（或注册）的账号
		String user = getIntent().getStringExtra("user");
		if (!StringUtil.isEmpty(user)) {
			accountEdit.setText(user);
		} else {
			// This runs only without a "user" extra, and the saved password is filled only
			// together with a saved account.
			String account = PrefsUtil.getString(this, "account");
			if (!StringUtil.isEmpty(account)) {
				accountEdit.setText(account);
				String pwd = PrefsUtil.getString(this, "pwd");
				if (!StringUtil.isEmpty(pwd)) {
					passwordEdit.setText(pwd);
				}
			}
		}
		// Puts the cursor after any prefilled account text.
		accountEdit.setSelection(accountEdit.getText().length());

		accountMoreView.setOnClickListener(new LoginPopupClickListener(this));
		eyeIcon.setOnClickListener(new PasswordVisibilityToggleListener(this));
		submitButton.setOnClickListener(new LoginSubmitClickListener(this));
		registerText.setOnClickListener(new LoginRegisterClickListener(this));
		findPwdText.setOnClickListener(new LoginFindPwdClickListener(this));
	}

	@Override
	protected void handleCustomMessage(Message msg) {
		super.handleCustomMessage(msg);

		switch (msg.what) {
		case 200: {
			// submitLogin clears loginResult before each attempt, so a message that arrives while
			// it is still null shows nothing.
			if (loginResult != null) {
				if ("00".equals(loginResult.getFlag())) {
					onLoginSuccess();
				} else if (!StringUtil.isEmpty(loginResult.getMsg())) {
					ToastUtil.show(loginResult.getMsg());
				} else {
					ToastUtil.show("登录失败");
				}
			}
		}
			break;
		default:
			break;
		}
	}

	/**
	 * 提交登录
	 */
	final void submitLogin() {
		loginName = accountEdit.getText().toString().trim();
		// The password is not trimmed, unlike the account, so spaces in it count.
		loginPassword = passwordEdit.getText().toString();

		if (TextUtils.isEmpty(loginName)) {
			ToastUtil.show("请输入账号");
		} else if (TextUtils.isEmpty(loginPassword)) {
			ToastUtil.show("请输入密码");
		} else {
			// Cleared so that a result left from an earlier attempt is not read as this one's.
			loginResult = null;
			LoadingDialog.showLoadingWithListener(this, true, new LoginCancelListener(this));
			ThreadPoolManager.getInstance().execute(new LoginTask(this, loginName, loginPassword));
		}
	}

	/**
	 * 取消登录：关闭进度框，不再处理本次登录结果
	 */
	final void dismissLoginDialog() {
		LoadingDialog.dismissLoading();
		// Only messages already queued are removed. A message the task sends after this still
		// arrives.
		removeHandlerMessages(200);
	}

	/**
	 * 删除下拉列表中的账号
	 */
	final void onPopupSelected(int position) {
		// Out-of-range positions only close the popup.
		if (position >= 0 && position < popupItems.size()) {
			// position is an int, so this removes by index on the raw list.
			popupItems.remove(position);
			saveAccountHistory();
		}
		PopupMenuHelper.dismiss();
	}

	/**
	 * 登录成功：保存用户信息，进入首页
	 */
	private void onLoginSuccess() {
		// 用户信息、支付通道，同时同步 AppConfig
		UserInfo user = PayManager.getInstance().parseLoginResult(loginResult);
		// A null or not-logged-in user stops here, before anything is saved or opened.
		if (user == null || !user.isLogin()) {
			ToastUtil.show("登录失败");
			return;
		}
		Logger.debug("登录成功：" + user.getMerId());

		DbManager dbManager = DbManager.getInstance(this);
		// clearUsers runs before saveUserInfo, and the typed password is saved with the user.
		dbManager.clearUsers();
		dbManager.saveUserInfo(user, loginPassword);
		updateUserType(user);

		// This is the same "account" key that loadData reads to prefill the field next time.
		PrefsUtil.putString(this, "account", loginName);
		addAccountHistory(loginName);

		openActivity(HomeActivity.class);
		finish();
	}

	private void loadAccountHistory() {
		popupItems.clear();
		String history = PrefsUtil.getString(this, "account_history");
		if (!StringUtil.isEmpty(history)) {
			// Empty pieces are skipped, so "a,,b" yields the entries a and b.
			String[] accounts = history.split(",");
			for (int i = 0; i < accounts.length; i++) {
				if (!StringUtil.isEmpty(accounts[i])) {
					popupItems.add(accounts[i]);
				}
			}
		}
	}

	private void addAccountHistory(String account) {
		// account is a String, so remove(Object) applies. A repeat login moves the account to the
		// front instead of adding a copy, so [b, a] becomes [a, b].
		popupItems.remove(account);
		popupItems.add(0, account);
		saveAccountHistory();
	}

	private void saveAccountHistory() {
		// Joins the entries with commas in list order, the form loadAccountHistory splits. An
		// empty list stores an empty string.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < popupItems.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(popupItems.get(i));
		}
		PrefsUtil.putString(this, "account_history", sb.toString());
	}
}
