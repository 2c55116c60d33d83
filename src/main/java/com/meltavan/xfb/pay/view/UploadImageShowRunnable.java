/*
 * Puts an image upload view into its loading state: visible transparent mask, visible icon with
 * the loading image, and the loading animation started on it.
 */
package com.meltavan.xfb.pay.view;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meltavan.xfb.pay.R;

/**
 * 上传图片显示加载中图标
 * 
 */
class UploadImageShowRunnable implements Runnable {
	
	final UploadImageView uploadView;

	UploadImageShowRunnable(UploadImageView uploadView) {
		this.uploadView = uploadView;
	}

	@Override
	public void run() {
		uploadView.maskView.setVisibility(View.VISIBLE);
		uploadView.maskView.setBackgroundColor(Color.TRANSPARENT);
		uploadView.iconView.setVisibility(View.VISIBLE);
		uploadView.iconView.setImageResource(R.drawable.orys_loading);
		Animation operatingAnimation = AnimationUtils.loadAnimation(
				uploadView.mContext, R.anim.orys_loading_animation);
		// Each run starts a newly loaded animation, replacing whatever was running on the icon.
		uploadView.iconView.startAnimation(operatingAnimation);
	}
	
}
