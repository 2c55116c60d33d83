/*
 * Changes the login password. submitPwdChange checks the three inputs in a fixed order, and
 * requestChange shows the loading dialog and runs ChangePwdTask on the default pool. Any message
 * that reaches handleCustomMessage is taken as completion. onChangeSuccess acts only when the
 * response field is non-null: it sends the user to login, closes this screen and clears the stored
 * users.
 */
package com.meltavan.xfb.pay.activitys;

import android.os.Message;
import android.widget.Button;
import android.widget.EditText;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.db.DbManager;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.model.XmlDataModel;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 修改登录密码
 */
public class ChangePwdActivity extends BaseActivity {
	UserInfo account;
	private EditText confirmPwdInput; //确认密码
    /**
     * 标题栏
     */
	private TitleBar titleBar;
    /**
     * 服务器响应对象
     */
	XmlDataModel response;
    private EditText newPwdInput;// 新密码
    private Button submitButton; // 提交按钮
    private EditText oldPwdInput;  //原密码
	private PayManager accountManager;

	@Override
	public void handleCustomMessage(Message message) {
		// The message's what value is not checked, so every message leads to the success path.
		onChangeSuccess();
	}

    /**
     * 当登录密码修改成功后处理
     */
	private void onChangeSuccess() {
		// A null response does nothing at all and shows no toast.
		if (this.response != null) {
			ToastUtil.show("修改密码成功！");
			openActivity(LoginActivity.class); //修改成功后，跳转到登录界面
			finish();
			// finish() does not end the method, so the stored users are still cleared after the
			// screen is asked to close.
			DbManager.getInstance(this).clearUsers();
		}
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_change_pwd);
		this.accountManager = PayManager.getInstance();
		this.account = this.accountManager.getUser();
		this.titleBar = ((TitleBar)findViewById(R.id.common_title_bar_2)); // 标题栏
		this.oldPwdInput = ((EditText)findViewById(R.id.old_pwd_input));  //旧密码
		this.newPwdInput = ((EditText)findViewById(R.id.new_pwd_input));
		this.confirmPwdInput = ((EditText)findViewById(R.id.confirm_mew_pwd_input));
		this.submitButton =  ((Button)findViewById(R.id.submit_button));
	}

	@Override
	protected void loadData() {
		this.titleBar.setTitle(this.getResources().getString(R.string.title_change_pwd));
		this.bindTitleBar(this.titleBar);
		this.submitButton.setOnClickListener(new ChangePwdSubmitListener(this)); // 提交
	}

    /**
     * 提交修改后的登录密码
     */
	final void submitPwdChange() {
		String oldPwd = this.oldPwdInput.getText().toString(); //原密码
		String newPwd = this.newPwdInput.getText().toString();//新密码
		String confirmPwd = this.confirmPwdInput.getText().toString();//确认密码

		// The && stops at the first empty field, so only that field's toast is shown.
		if ( this.checkNotEmpty("原密码", oldPwd) // 原密码非空
			&& this.checkNotEmpty("新密码", newPwd) // 新密码非空
			&& this.checkNotEmpty("确认密码", confirmPwd) // 确认密码非空
			){
			// Equality is checked before format. For example, old "abc123" and new "abc123" stop
			// here before any length or letter rule is applied.
			if (oldPwd.equals(newPwd)) { // 新密码与旧密码不能重复
				ToastUtil.show("新密码与旧密码不能重复");
			} else if (!newPwd.equals(confirmPwd)) { // 新密码与确认密码 不匹配
				ToastUtil.show("确认密码与新密码不一致");
			} else if ( StringUtil.isBlank(confirmPwd)  //密码不能全为空格
					|| !StringUtil.startsWithLetter(confirmPwd) //密码必须以字母开头
					|| StringUtil.containsChinese(confirmPwd) //不能出现中文
					){
				// Reached when the confirmed password is blank, does not start with a letter, or
				// contains Chinese characters. Length is only checked in the next branch.
				ToastUtil.show("密码必须是6-20位英文字母加数字的组合");
			} else if (confirmPwd.length() < 6 || confirmPwd.length() > 20) {  //密码位数必须为6~20位
				ToastUtil.show("密码必须为6-20位");
			} else {  //通过上面的验证
				requestChange(oldPwd, newPwd);
			}
		}
	}

	private void requestChange(String oldPwd, String newPwd) {
			LoadingDialog.showLoading(this);
			ChangePwdTask changePwdTask = new ChangePwdTask(this, oldPwd, newPwd);
			ThreadPoolManager.getDefaultPool().execute(changePwdTask);
	}

	/**
	 * Returns false and shows a toast naming the field when StringUtil reports the input as empty.
	 */
	private boolean checkNotEmpty(String fieldName, String input) {
		boolean bool = true;
		if (StringUtil.isEmpty(input)) {
		    bool = false;
			ToastUtil.show(fieldName + "不能为空");
		}
		return bool;
	}
}
