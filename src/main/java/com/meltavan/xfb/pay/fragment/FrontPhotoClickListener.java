/*
 * Starts the front-side photo capture; request code 101 separates it from the back photo
 * listener's 102.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * 正面照片的点击监听
 */
class FrontPhotoClickListener implements View.OnClickListener {
    final HouseGuaranteeFragment guaranteeFragment;

	FrontPhotoClickListener(HouseGuaranteeFragment argHouseGuaranteeFragment) {
		this.guaranteeFragment = argHouseGuaranteeFragment;
	}

	@Override
    public void onClick(View v) {
        // Set before takePhoto is called.
        guaranteeFragment.requestCode = 101;
        guaranteeFragment.takePhoto();
    }
}
