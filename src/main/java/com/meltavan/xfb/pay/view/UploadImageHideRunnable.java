/*
 * Clears the upload overlay on an image upload view, hiding mask and icon and resetting the icon
 * to the loading image with its animation stopped.
 */
package com.meltavan.xfb.pay.view;

import android.view.View;

import com.meltavan.xfb.pay.R;

class UploadImageHideRunnable implements Runnable {
	
	final UploadImageView uploadView;

	UploadImageHideRunnable(UploadImageView uploadView) {
		this.uploadView = uploadView;
	}

	@Override
	public void run() {
		uploadView.maskView.setVisibility(View.GONE);
		uploadView.iconView.setVisibility(View.GONE);
		uploadView.iconView.setImageResource(R.drawable.orys_loading);
		uploadView.iconView.clearAnimation();
	}
	
}
