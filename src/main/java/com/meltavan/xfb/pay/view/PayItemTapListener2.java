package com.meltavan.xfb.pay.view;

import android.view.View;

/**
 * 支付项列表点击监听器2
 * 
 */
class PayItemTapListener2 implements View.OnClickListener
{
	/** 支付视图 */
	final PayItemView payItemView;

	/** 支付项位置 */
	final int position;

	/**
	 * 创建PayItemTapListener2对象
	 * 
	 * @param payItemView
	 *            支付视图
	 * @param position
	 *            支付项位置
	 */
	PayItemTapListener2(PayItemView payItemView, int position)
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
			payItemView.listener.onPositionSelected(position);
		}
	}

}
