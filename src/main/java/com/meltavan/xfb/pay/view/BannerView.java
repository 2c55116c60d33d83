/*
 * Builds a self-paging banner: setData turns each BannerModel into a full-size image page plus one
 * indicator dot, gives the pages to a LoopPagerAdapter on a ViewPager, and starts a 5-second
 * daemon Timer when there are at least two pages. Every page change reaches
 * BannerViewPageChangeListener, which writes the pager index into currentPosition, repaints the
 * dots and replaces the timer. The fields are package-private so those helper classes can share
 * this state. The timer is cancelled when the view leaves its window.
 */
package com.meltavan.xfb.pay.view;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltavan.xfb.pay.adapter.LoopPagerAdapter;
import com.meltavan.xfb.pay.model.BannerModel;
import com.meltavan.xfb.pay.view.loopj.image.SmartImageView;

/**
 * 首页广告轮播：每 5 秒自动翻页，底部圆点指示当前页，点击广告通知{@link OnAdClickListener}
 * 
 */
public class BannerView extends FrameLayout {

	/** 翻页 */
	ViewPager viewPager;

	/** 当前页（不断递增，取余得到广告序号） */
	int currentPosition = 0;

	/** 自动翻页定时器 */
	Timer mTimer = new Timer(true);

	/** 自动翻页任务 */
	TimerTask autoPlayTask;

	/** 自动翻页消息处理 */
	BannerPageHandler handler = new BannerPageHandler(this);

	/** 广告点击监听 */
	OnAdClickListener listener;

	/** 指示圆点 */
	private LinearLayout indicatorLayout;

	/** 广告图片 */
	private List<View> pageViews = new ArrayList<View>();

	public BannerView(Context context) {
		this(context, null);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		// The pager is added first and the dot row second, so the dots draw over the bottom of the
		// images, 10 px above the edge.
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM);
		lp.bottomMargin = 10;
		addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(new BannerViewPageChangeListener(this));
	}

	/** 设置广告点击监听 */
	public void setListener(OnAdClickListener listener) {
		this.listener = listener;
	}

	/** 设置广告并开始自动翻页 */
	public void setData(List<BannerModel> banners) {
		// Clearing both lists first lets a repeated call replace the old banners; pages and dots
		// stay one-to-one, which updateIndicator relies on.
		pageViews.clear();
		indicatorLayout.removeAllViews();
		for (BannerModel banner : banners) {
			SmartImageView imageView = new SmartImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// A non-zero index is used as a local drawable resource id; zero falls back to loading
			// the image URL.
			if (banner.getIndex() != 0) {
				imageView.setImageResource(banner.getIndex());
			} else {
				imageView.setImageUrl(banner.getImgUrl());
			}
			imageView.setOnClickListener(new BannerItemClickListener(this, banner));
			pageViews.add(imageView);
			View dot = new View(getContext());
			LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(16, 16);
			dotParams.leftMargin = 8;
			dotParams.rightMargin = 8;
			indicatorLayout.addView(dot, dotParams);
		}
		// 多于一张时可无限向后翻
		viewPager.setAdapter(new LoopPagerAdapter(pageViews, true));
		// 从中间开始，向前也能翻
		currentPosition = pageViews.size() > 1 ? pageViews.size() * 1000 : 0;
		// With three banners the pager starts at item 3000, and 3000 % 3 = 0, so the first banner
		// and the first dot show; with one banner or none it starts at 0.
		viewPager.setCurrentItem(currentPosition);
		updateIndicator(currentPosition);
		// A cancelled Timer cannot schedule again, so it is swapped for a fresh one; with zero or
		// one page the new timer stays idle.
		mTimer.cancel();
		mTimer = new Timer(true);
		if (pageViews.size() > 1) {
			autoPlayTask = new BannerTimerTask(this);
			mTimer.schedule(autoPlayTask, 5000, 5000);
		}
	}

	/** 高亮当前页的圆点 */
	void updateIndicator(int position) {
		int count = indicatorLayout.getChildCount();
		for (int i = 0; i < count; i++) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			// The current dot is opaque white and the rest are white at about half alpha; with no
			// dots the loop never runs, so the modulo never divides by zero.
			dot.setColor(i == position % count ? Color.WHITE : 0x80FFFFFF);
			indicatorLayout.getChildAt(i).setBackgroundDrawable(dot);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mTimer.cancel();
	}
}
