/*
 * Click listener bound to one pay item row: it keeps the PayItemView and the row's position, and a
 * click forwards that position through onPositionSelected.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项列表点击监听器
 * 
 */
class PayItemPageFirstListener implements View.OnClickListener
{
	/** 支付视图 */
	final PayItemView payItemView;

	/** 支付项位置 */
	final int position;

	/**
	 * 创建PayItemPageFirstListener对象
	 * 
	 * @param payItemView
	 *            支付视图
	 * @param position
	 *            支付项位置
	 */
	PayItemPageFirstListener(PayItemView payItemView, int position)
	{
		this.payItemView = payItemView;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Without a listener the click does nothing; otherwise it reports the position captured
		// when this was built.
		if (payItemView.listener != null)
		{
			// The view's listener is looked up on each click rather than at construction, so a
			// later change of listener takes effect.
			payItemView.listener.onPositionSelected(position);
		}
	}

}
