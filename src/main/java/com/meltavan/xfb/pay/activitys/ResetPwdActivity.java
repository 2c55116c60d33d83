/*
 * Sets a new login password for the phone in the "phonenum" extra. Valid input goes to a
 * ResetPwdLoginTask on the background pool. Any message arriving with a non-null response counts
 * as success: it returns to login, finishes and clears locally stored users.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

public class ResetPwdActivity extends BaseActivity {

	private TitleBar titleBar;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;
	private Button submitButton;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_reset_pwd);
		titleBar = (TitleBar) findViewById(R.id.titleBar8);
		newPasswordEdit = (EditText) findViewById(R.id.reset_pwd_passwd);
		confirmPasswordEdit = (EditText) findViewById(R.id.reset_pwd_passwd1);
		submitButton = (Button) findViewById(R.id.reset_sub);
	}

	@Override
	protected void loadData() {
		titleBar.setTitle("重置登录密码");
		bindTitleBar(titleBar);
		submitButton.setOnClickListener(new ResetPwdSubmitListener(this));
	}

	XmlDataModel response;

	/**
	 * Both entries are trimmed first, so surrounding spaces never count. Checks run in order:
	 * empty, mismatch, content, then length 6 to 20. For example, "abc12" passes the content check
	 * but fails length at 5.
	 */
	final void submitNewPassword() {
		String passwd = newPasswordEdit.getText().toString().trim();
		String passwd1 = confirmPasswordEdit.getText().toString().trim();
		String phone = getIntent().getStringExtra("phonenum");
		Logger.debug("phonenum======= "+phone);

		if (StringUtil.isEmpty(passwd) || StringUtil.isEmpty(passwd1)) {
			showToast("请输入密码", 1000);
		} else if (!passwd.equals(passwd1)
				|| passwd.length() != passwd1.length()) {
			showToast("两次输入的密码不一致或长度不正确", 1000);
		} else {
			
			if (StringUtil.containsChinese(passwd1)||!StringUtil.containsLetter(passwd1)||StringUtil.containsSpace(passwd1)) {
				showToast("密码必须是6-20位英文字母加数字的组合", 1000);
			}else {
				
				if (passwd1.length() < 6 || passwd1.length() > 20) {
					showToast("密码必须为6-20位", 1000);
				}else {
					resetPassword(passwd, phone);
				}
			}
		}
	}

	/**
	 * Runs on ThreadPoolManager.getBackgroundPool, while the registration screens use getPool.
	 */
	private void resetPassword(String passwd, String phone) {
		LoadingDialog.showLoading(this);
		ResetPwdLoginTask task = new ResetPwdLoginTask(this, phone, passwd);
		ThreadPoolManager.getBackgroundPool().execute(task);
	}

	/**
	 * msg.what is not examined. A null response shows nothing and leaves the screen open for
	 * another try.
	 */
	@Override
	public void handleCustomMessage(Message msg) {

		if (response != null) {
			showToast("重置密码成功", 1000);
			openActivity(LoginActivity.class);
			finish();
			// 清除本地用户数据
			DbManager.getInstance(this).clearUsers();
		}

	}

}
