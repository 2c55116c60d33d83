/*
 * Prompts for a password next to an amount: each show call re-inflates the layout, fills the
 * amount formatted and prefixed with the yuan sign, hands the callback to the password view, shows
 * the dialog and then raises the soft keyboard on the password field.
 */
package com.meltavan.xfb.pay.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.KeyboardUtil;
import com.meltavan.xfb.pay.util.StringUtil;

/**
 * 密码输入对话框
 * 
 */
public class InputDialog extends Dialog
{

	/** 密码输入视图 */
	private PasswordView passwordView;

	/** 金额视图 */
	private TextView amountText;

	/** 关闭视图 */
	private ImageView closeButton;

	/**
	 * 创建InputDialog对象
	 * 
	 * @param context
	 *            上下文
	 */
	public InputDialog(Context context)
	{
		super(context, R.style.dialog_ory);
	}

	/**
	 * 显示带有金额的对话框
	 * 
	 * @param amount
	 *            金额
	 * @param listener
	 *            输入完成回调
	 */
	public void show(String amount, InputCallback listener)
	{
		// Rebuilding on every call replaces the earlier views, so only the newest callback is
		// attached.
		initView();
		amountText.setText("￥" + StringUtil.formatAmount(amount));
		passwordView.setListener(listener);
		show();
		KeyboardUtil.showKeyboard(passwordView);
	}

	/**
	 * 初始化视图
	 */
	private void initView()
	{
		setContentView(R.layout.orys_dialog_password);
		amountText = (TextView) findViewById(R.id.amount);
		closeButton = (ImageView) findViewById(R.id.close);
		passwordView = (PasswordView) findViewById(R.id.password_view);
		closeButton.setOnClickListener(new PasswordDialogCloseListener(this));
	}
}
