/*
 * Shows the transaction-password screen with two rows: one verifies the existing password and one
 * sets it through a verification code. The "havekey" preference decides whether the modify row is
 * usable. It is enabled only when the stored value equals the logged-in user's phone. loadData
 * attaches the click listeners once initView has found the rows.
 */
package com.meltavan.xfb.pay.activitys;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.model.UserInfo;
import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.view.TitleBar;

/**
 * 交易密码
 */
public class ChangePayPwdActivity extends BaseActivity {
	private UserInfo account;
	private RelativeLayout changePwdRow;
	private RelativeLayout payPwdRow;
	private TitleBar titleBar;
	private TextView statusText;

	@Override
	protected void initView() {
		super.initView();
		setContentView(R.layout.activity_change_pay_pwd);
		this.titleBar = ((TitleBar) this.findViewById(R.id.common_title_bar));  //标题栏
		this.titleBar.setTitle(getResources().getString(R.string.title_change_pay_pwd)); //标题
		this.payPwdRow = ((RelativeLayout) this
				.findViewById(R.id.pay_pwd_row)); //行--修改交易密码
		this.changePwdRow = ((RelativeLayout) this
				.findViewById(R.id.change_pwd_row)); //行--设置交易密码
		this.statusText = ((TextView) this.changePwdRow.findViewById(R.id.status_text)); //行状态
		this.account = PayManager.getInstance().getUser(); // 登录用户
		// There are three cases. With no stored value, or with a value for a different phone, the
		// screen offers to set a password. Only a value matching the current phone enables
		// modifying it.
		if(  PrefsUtil.getString(this, "havekey") == null){
			//未设置安全密
			statusText.setText("设置交易密码");
			// Disabling the row blocks its clicks, and the grey label shows that it is
			// unavailable.
			payPwdRow.setEnabled(false);
			((TextView) payPwdRow.findViewById(R.id.tv_name)).setTextColor(Color.GRAY);     //灰色

		}else if (!PrefsUtil.getString(this, "havekey").equals(account.getPhone()) ) {//删除安全密码   预置的安全密码异常时
			//未设置安全密
			statusText.setText("设置交易密码");
			payPwdRow.setEnabled(false);
			((TextView) payPwdRow.findViewById(R.id.tv_name)).setTextColor(Color.GRAY);     //灰色

		} else {//修改安全密码 能够获取到当前手机号对应的安全密码，则可以执行修改操作
			// Enabled and black are set explicitly here so the row always ends up in a known
			// state.
			payPwdRow.setEnabled(true);
			((TextView) payPwdRow.findViewById(R.id.tv_name)).setTextColor(Color.BLACK);
			statusText.setText(getResources().getString(R.string.pay_pwd_status_set));
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		this.titleBar.setOnBackClickListener(new ChangePayPwdBackListener(this)); // 返回
		this.payPwdRow.setOnClickListener(new ChangePayPwdVerifyPasswordListener(this)); // 验证安全密码
		this.changePwdRow.setOnClickListener(new ChangePayPwdVerifyCodeListener(this)); // 验证验证码
	}


}
