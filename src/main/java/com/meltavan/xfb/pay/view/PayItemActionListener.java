/*
 * Click handler bound to one fixed position that reports that position to the pay item view's
 * selection listener, doing nothing while that listener is null.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项动作监听器
 * 
 */
class PayItemActionListener implements View.OnClickListener
{

	/**
	 * 创建<code>PayItemActionListener</code>对象
	 * 
	 * @param payItemView
	 *            支付项视图
	 * @param position
	 *            位置
	 */
	PayItemActionListener(PayItemView payItemView, int position)
	{
		this.payItemView = payItemView;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (payItemView.listener != null)
		{
			payItemView.listener.onPositionSelected(position);
		}
	}

	/** 支付项视图 */
	final PayItemView payItemView;

	/** 当前位置 */
	final int position;

}
