/*
 * Reports the stored pay item position to the pay item view's listener when clicked; a null
 * listener makes the click a no-op.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项选择监听器
 * 
 */
class PayItemSelectListener implements View.OnClickListener
{
	/** 支付视图 */
	final PayItemView payItemView;

	/** 当前位置 */
	final int position;

	/**
	 * 创建PayItemSelectListener对象
	 * 
	 * @param payItemView
	 *            支付视图
	 * @param position
	 *            支付项位置
	 */
	PayItemSelectListener(PayItemView payItemView, int position)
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

}
