/*
 * Header for pull to refresh: a zero-height inner layout pinned to the bottom grows as the caller
 * sets its height, while an integer state picks between an arrow and a progress bar and sets the
 * prompt. Moving from 0 to 1 flips the arrow up, going back flips it down, and 2 shows progress.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 顶部下拉刷新视图
 * 
 */
public class PullRefreshHeaderView extends LinearLayout {

	/** 视图头部 */
	private LinearLayout headerView;
	
	/** 头部加载动画视图 */
	private ProgressBar progressBar;
	
	/** 头部箭头指示视图 */
	private ImageView arrowView;
	
	/** 头部状态文本 */
	private TextView statusText;
	
	/** 向上旋转动画 */
	private Animation rotateUp;
	
	/** 向下旋转动画 */
	private Animation rotateDown;

	/** 加载中时动画旋转持续时间 */
	private final int rotationDuration = 180;
	
	/** 状态 */
	private int state = 0;
	
	/** 是否正在加载 */
	private boolean loading;

	/**
	 * 创建<code>PullRefreshHeaderView</code>对象
	 * 
	 * @param context
	 *            上下文
	 */
	public PullRefreshHeaderView(Context context) {
		super(context);
		initView(context);
	}
	/**
	 * 初始化视图
	 * 
	 * @param context
	 *            上下文
	 */
	private void initView(Context context) {
		// Height starts at 0 so the header stays hidden until setHeaderHeight is called.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 0);
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.orys_view_pullrefresh_header, null);
	    addView(headerView, lp);
        // Bottom gravity keeps the content on the lower edge as the header grows.
        setGravity(Gravity.BOTTOM);
        
        // Found through this layout, these reach the ids inside the inflated header, which is
        // already a child.
        arrowView = (ImageView) findViewById(R.id.pull_to_refresh_arrow);
        statusText = (TextView) findViewById(R.id.pull_to_refresh_text);
        progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        
        // Both rotations pivot on the arrow's center over 180 ms and keep their end angle, so the
        // arrow stays flipped afterwards.
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotationDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(rotationDuration);
        rotateDown.setFillAfter(true);
	}
	
	/**
	 * 设置状态
	 * 
	 * @param state
	 *            状态，2表示加载中
	 */
	public void setState(int state) {
		if (state == this.state && loading) {
			loading = true;
			return;
		}
		
		if (state == 2) {
			// 显示加载动画
			arrowView.clearAnimation();
			arrowView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.VISIBLE);
		} else {
			// 显示箭头
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
	
		// 显示箭头或者其他内容
		switch(state) {
			case 0:
				// Coming back from state 1 plays the downward flip; from state 2 any leftover
				// rotation is cleared.
				if (this.state == 1)
					arrowView.startAnimation(rotateDown);
				if (this.state == 2)
					arrowView.clearAnimation();
				statusText.setText(R.string.orys_pull_to_refresh);
			 	break;
			case 1:
				// The upward flip plays only on entry to state 1, so repeated calls with 1 don't
				// replay it.
				if (this.state != 1) {
					arrowView.clearAnimation();
					arrowView.startAnimation(rotateUp);
					statusText.setText(R.string.orys_release_to_refresh);
				}
				break;
			case 2:
				statusText.setText(R.string.orys_refreshing);
				break;
			default:
				break;
		}
		
		this.state = state;
	}
	
	/**
	 * 设置头部高度
	 * 
	 * @param h
	 *            高度
	 */
	public void setHeaderHeight(int h){
		int height = h;
		// Negative heights clamp to 0, e.g. a drag offset of -30 gives 0.
		if (h < 0)
			height = 0;
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerView.getLayoutParams();
		params.height = height;
		headerView.setLayoutParams(params);
	}
	
	/**
	 * 获取头部高度
	 * 
	 * @return 头部高度
	 */
	public int getHeaderHeight(){
		// This is the measured height from the last layout, which can lag behind a value just
		// passed to setHeaderHeight.
		return headerView.getHeight();
	}

}
