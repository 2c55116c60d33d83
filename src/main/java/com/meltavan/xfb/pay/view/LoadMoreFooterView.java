/*
 * Footer row for a list that loads more when pulled up: it inflates its layout into itself, swaps
 * between a loading indicator and a status text by an integer state, and collapses or restores
 * itself through the inner view's height, with an adjustable bottom margin.
 */
package com.meltavan.xfb.pay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavan.xfb.pay.R;

/**
 * 上拉加载更多视图
 * 
 */
public class LoadMoreFooterView extends LinearLayout {

	/** 主视图 */
	private View footerView;
	
	/** 加载中标志 */
	private View loadingView;
	
	/** 状态文本 */
	private TextView statusText;
	
	/** 向上旋转动画 */
	private Animation rotateUp;
	
	/** 向下旋转动画 */
	private Animation rotateDown;
	
	/** 加载中时动画旋转持续时间 */
	private final int rotationDuration = 180;

	
	/** 状态 */
	private int state = 0;
	
	/**
	 * 创建<code>LoadMoreFooterView</code>对象
	 * 
	 * @param context
	 *            上下文
	 */
	public LoadMoreFooterView(Context context) {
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
		footerView = LayoutInflater.from(context).inflate(
				R.layout.orys_view_loadmore_footer, null);
		footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footerView);
		loadingView = footerView.findViewById(R.id.loading_icon);
		statusText = (TextView) footerView.findViewById(R.id.loadmore);
		rotateUp = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(rotationDuration);
        rotateUp.setFillAfter(true);
        rotateDown = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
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
		// Repeating the current state returns at once, so text and visibility are only touched on
		// a change.
		if (state == this.state)
			return;
		
		// 显示进度
		if (state == 2) {
			// State 2 shows only the loading indicator; every other state shows only the text.
			loadingView.setVisibility(View.VISIBLE);
			statusText.setVisibility(View.INVISIBLE);
		} else {
			statusText.setVisibility(View.VISIBLE);
        	loadingView.setVisibility(View.INVISIBLE);
		}
		
		// 显示状态文本
		switch(state){
			// State 0 shows the string resource and state 1 a literal text; other states,
			// including 2, keep whatever text was there.
			case 0:
				statusText.setText(R.string.orys_pullup_to_load);;
			 	break;
			case 1:
				if (this.state != 1) {
					statusText.setText("上拉加载更多");
				}
				break;
			default:
				break;
		}
		
		// Stored last, because the checks above compare against the previous state.
		this.state = state;
	}
	
	
	/**
	 * 设置底部边距
	 * 
	 * @param margin
	 *            边距
	 */
	public void setFooterBottomMargin(int margin) {
		// Negative margins are ignored, leaving the current margin in place.
		if (margin >= 0) {
			// The cast holds because initView gave the inner view this layout's own LayoutParams
			// type.
			LayoutParams params = (LayoutParams) footerView.getLayoutParams();
			params.bottomMargin = margin;
			footerView.setLayoutParams(params);
		}
	}
	
	
	
	/**
	 * 获取底部边距
	 * 
	 * @return 底部边距
	 */
	public int getFooterBottomMargin(){
		return ((LayoutParams) footerView.getLayoutParams()).bottomMargin;
	}

	/** 隐藏视图 */
	public void hide(){
		LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		// Height 0 collapses the footer without changing its visibility, so it stays in the
		// layout.
		lp.height = 0;
		footerView.setLayoutParams(lp);
	}
	
	
	/** 显示视图 */
	public void show(){
		LayoutParams lp = (LayoutParams) footerView.getLayoutParams();
		// Wrap content restores the natural height after hide.
		lp.height = LayoutParams.WRAP_CONTENT;
		footerView.setLayoutParams(lp);
	}
}
