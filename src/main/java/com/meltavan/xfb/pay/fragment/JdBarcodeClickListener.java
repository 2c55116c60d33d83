/*
 * Opens the QR scanner for the barcode pay channel.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.util.CameraPermissionUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

/**
 * 京东条码监听器
 */
class JdBarcodeClickListener implements View.OnClickListener{
	
	final JDCashierFragment jdFragment;

	JdBarcodeClickListener(JDCashierFragment argJdCashierFragment) {
		this.jdFragment = argJdCashierFragment;
	}

	@Override
	public void onClick(View arg0) {
		// The channel must be enabled before the camera permission is checked.
		if (PayManager.hasChannel("JDBARCODEPAY")) {
            if (CameraPermissionUtil.hasCameraPermission()) {
                // The scanner gets the fragment's current pay order.
                CaptureQRCodeActivity.start(jdFragment.activity, jdFragment.payOrder);
            } else {
                // Without camera permission the user is prompted, and no scanner opens.
                ToastUtil.show("请开启摄像头权限");
            }
        } else {
            // Shown when the channel is not enabled.
            ToastUtil.show("暂未开通");
        }
		
	}


}
