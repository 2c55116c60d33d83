/*
 * Pages a fixed list of views: each page's key object is the view itself, so instantiateItem adds
 * the view and returns it, destroyItem removes it, and isViewFromObject compares by identity.
 */
package com.meltavan.xfb.pay.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 支付项页面适配器
 * 
 */
public class PayItemPagerAdapter extends PagerAdapter
{

	/**
	 * 创建<code>PayItemPagerAdapter</code>对象
	 * 
	 * @param payItemView
	 *            支付项视图
	 * @param views
	 *            视图列表
	 */
	public PayItemPagerAdapter(PayItemView payItemView, List views)
	{
		this.payItemView = payItemView;
		this.items = views;
	}

	// 从容器中移除指定位置的视图
	@Override
	public void destroyItem(View container, int position, Object object)
	{
		((ViewPager) container).removeView((View) items.get(position));
	}

	@Override
	public void finishUpdate(View container)
	{
	}

	@Override
	public int getCount()
	{
		// The count follows the list's current size; the list is public and held by reference, not
		// copied.
		return items.size();
	}

	@Override
	public Object instantiateItem(View container, int position)
	{
		((ViewPager) container).addView((View) items.get(position), 0);
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View v, Object obj)
	{
		return v == obj;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader classLoader)
	{
	}

	@Override
	public Parcelable saveState()
	{
		// No state is saved, so restoreState has nothing to read.
		return null;
	}

	@Override
	public void startUpdate(View container)
	{
	}

	/** 项目列表 */
	public List items;

	/** 支付项视图 */
	final PayItemView payItemView;
}
