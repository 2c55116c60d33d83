/*
 * Confirm handler for the coupon error dialog: when the owner's activity is a
 * CaptureQRCodeActivity, it finishes the activity registered under that name; any other activity,
 * and the cancel button, leave the screen as it is.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class CouponDialogListener implements DialogButtonListener {


	final CouponScanHandler owner;

	CouponDialogListener(CouponScanHandler handler){
		owner = handler;
	}
	
	@Override
	public void onPositiveClick(DialogInterface dialog, int which) {
		if(owner.activity instanceof CaptureQRCodeActivity){
			ActivityCollector.getInstance().finishActivity("CaptureQRCodeActivity");
		}
	}

	@Override
	public void onNegativeClick(DialogInterface dialog, int which) {
		
	}
	
}
