package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 点击加载更多视图
 * 
 */
public class LoadMoreView extends LinearLayout {

	/** 加载中标志 */
	private ProgressBar loadingView;

	/** 状态文本 */
	private TextView statusText;

	/**
	 * 创建<code>LoadMoreView</code>对象
	 * 
	 * @param context
	 *            上下文
	 */
	public LoadMoreView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		loadingView = new ProgressBar(context);
		statusText = new TextView(context);
		statusText.setPadding(10, 20, 10, 20);
		addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(statusText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Starts in the idle state, so the spinner stays hidden until loading begins.
		setState(0);
	}

	/**
	 * 设置状态
	 * 
	 * @param state
	 *            状态，0 点击加载更多，2 加载中
	 */
	public void setState(int state) {
		// Only 2 shows the spinner. Every other value, including unknown ones, falls back to the
		// tap-to-load text.
		if (state == 2) {
			loadingView.setVisibility(View.VISIBLE);
			statusText.setText("正在加载...");
		} else {
			loadingView.setVisibility(View.GONE);
			statusText.setText("点击加载更多");
		}
	}

	/** 显示视图 */
	public void show() {
		setVisibility(View.VISIBLE);
	}
}
