package com.melmerio.page.widget.body.custom;

/**
 * 自定义键盘
 */
public interface IKeyBoard {
	/** 密码长度 */
	public void setKeyLen(int keyLen);

	/** 提示信息 */
	public void setDispMsg(String dispMsg);

	/** 是否显示金额 */
	public void setDispAmount(boolean dispAmount);

	/** 是否显示密码框 */
	public void setDispPwdBox(boolean dispPwdBox);

	/** 金额 */
	public void setAmount(String amount);

	/** 确认键 */
	public void enter();

	/**
	 * Receives key presses, the entered value on enter, and cancel.
	 */
	public void setOnKeyBoardListener(OnKeyBoardClickListener mListener);
}
