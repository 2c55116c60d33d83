package com.meltavan.xfb.pay.view;

/**
 * 滚动程序段
 * 
 * 
 */
class StickyScrollRunnable implements Runnable
{

	/** 滚动线程 */
	final StickyScrollThread thread;

	/** 高度 */
	final int height;

	/**
	 * 创建StickyScrollRunnable对象
	 * 
	 * @param thread 滚动线程
	 * @param height 高度
	 */
	StickyScrollRunnable(StickyScrollThread thread, int height)
	{
		this.thread = thread;
		this.height = height;
	}

	@Override
	public void run()
	{
		// Runs on the layout's UI thread via post and applies one height step of the thread.
		thread.layout.setHeaderHeight(height);
	}

}
