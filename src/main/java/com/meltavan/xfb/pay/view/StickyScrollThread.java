package com.meltavan.xfb.pay.view;

/**
 * 滚动线程
 * 
 */
class StickyScrollThread extends Thread
{

	/** 布局 */
	final StickyLayout layout;

	/** 步数 */
	final int steps;

	/** 目标高度 */
	final int targetHeight;

	/** 起始高度 */
	final int startHeight;

	/** 步长 */
	final float stepSize;

	/** 完成后是否通知布局 */
	final boolean finishWhenDone;

	/**
	 * 
	 * 创建StickyScrollThread对象
	 *
	 * @param layout 布局
	 * @param name  名称
	 * @param steps  步数
	 * @param targetHeight  目标高度
	 * @param startHeight  起始高度
	 * @param stepSize  步长
	 * @param finishWhenDone  完成后是否通知布局
	 */
	StickyScrollThread(StickyLayout layout, String name, int steps,
					   int targetHeight, int startHeight, float stepSize, boolean finishWhenDone)
	{
		super(name);
		this.layout = layout;
		this.steps = steps;
		this.targetHeight = targetHeight;
		this.startHeight = startHeight;
		this.stepSize = stepSize;
		this.finishWhenDone = finishWhenDone;
	}

	
	@Override
	public void run()
	{
		// The last step always lands exactly on targetHeight; earlier steps add stepSize each,
		// truncated to int, e.g. start 0, size 12.5, step 3 gives 37.
		for (int i = 0; i < steps; i++)
		{
			int height = 0;
			if (i == steps - 1)
			{
				height = targetHeight;
			}
			else
			{
				height = (int) (startHeight + stepSize * i);
			}
			// Heights are posted to the UI thread about 10 ms apart; with zero steps nothing is
			// posted.
			layout.post(new StickyScrollRunnable(this, height));
			try
			{
				sleep(10);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
		// onScrollFinished runs on this worker thread, possibly before the posted heights have
		// been applied.
		if (finishWhenDone)
		{
			layout.onScrollFinished(targetHeight);
		}
	}

}
