/*
 * Starts the back-side photo capture; request code 102 tells it apart from the front photo
 * listener, which uses 101.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

/**
 * 反面照片的点击监听
 */
class BackPhotoClickListener implements View.OnClickListener {
    final HouseGuaranteeFragment guaranteeFragment;

	BackPhotoClickListener(HouseGuaranteeFragment argHouseGuaranteeFragment) {
		this.guaranteeFragment = argHouseGuaranteeFragment;
	}

	@Override
    public void onClick(View v) {
        // Set before takePhoto runs.
        guaranteeFragment.requestCode = 102;
        guaranteeFragment.takePhoto();
    }
}
