/*
 * Handles the button on the Alipay success and status dialogs by dismissing the dialog, resetting
 * PayManager's current order, and finishing the cashier and scanner activities so the payment flow
 * exits.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class AlipayFinishClickListener
		implements View.OnClickListener {

	final AlipayScanHandler owner;

	AlipayFinishClickListener(AlipayScanHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// payInfo may be null here; only an order with source 2 also closes the activity
		// registered as AusCashierActivity.
		if (owner.payInfo != null) {
			if (owner.payInfo.getSource() == 2) {
				ActivityCollector.getInstance().finishActivity("AusCashierActivity");
			}
		}
		CashierState.isShowing = true;
		CashierState.isShowing = false;
		
		PayManager.getInstance().resetCurrentOrder();
		if (CashierActivity.instance != null) {
			CashierActivity.instance.finish();
		}

		((CaptureQRCodeActivity) owner.activity).finish();
	}
}
