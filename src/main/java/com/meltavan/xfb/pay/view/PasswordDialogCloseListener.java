/*
 * Dismisses the password input dialog on click, but only while it is showing, so extra taps do
 * nothing.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 密码对话框关闭监听器
 * 
 */
class PasswordDialogCloseListener implements View.OnClickListener
{

	/** 对话框 */
	final InputDialog dialog;


	PasswordDialogCloseListener(InputDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.isShowing())
		{
			dialog.dismiss();
		}
	}

}
