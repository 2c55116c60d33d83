/*
 * Click listener tied to one pay item: it holds the PayItemView and a position, and a click hands
 * that position to the view's listener through onPositionSelected.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项列表点击监听器
 * 
 */
class PayItemCompactSecondListener implements View.OnClickListener
{
	/** 支付视图 */
	final PayItemView payItemView;

	/** 当前位置 */
	final int position;

	/**
	 * 创建PayItemCompactSecondListener对象
	 * 
	 * @param paymentView
	 *            支付视图
	 * @param position
	 *            支付项位置
	 */
	PayItemCompactSecondListener(PayItemView paymentView, int position)
	{
		this.payItemView = paymentView;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		// Clicks before a listener is set on the item view are dropped; the position stays fixed
		// at construction.
		if (payItemView.listener != null)
		{
			// The listener field is read at click time, so one set after binding still gets the
			// click.
			payItemView.listener.onPositionSelected(position);
		}
	}

}
