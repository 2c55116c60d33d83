/*
 * Click handler that sends its fixed position to the pay item view's selection listener, ignoring
 * the click while no listener is set.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项点击监听器
 * 
 */
class PayItemPressListener implements View.OnClickListener
{

	/**
	 * 创建<code>PayItemPressListener</code>对象
	 * 
	 * @param payItemView
	 *            支付项视图
	 * @param position
	 *            位置
	 */
	PayItemPressListener(PayItemView payItemView, int position)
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
