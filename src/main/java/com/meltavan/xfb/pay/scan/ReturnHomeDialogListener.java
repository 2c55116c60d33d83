/*
 * Confirm handler for the Alipay scan's payment-failed dialog: it dismisses the dialog, clears
 * CashierState.isShowing and PayManager's current order, then finishes CashierActivity when set
 * and the scanner activity. Cancel does nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class ReturnHomeDialogListener
		implements DialogButtonListener {

	final AlipayScanHandler owner;

	ReturnHomeDialogListener(AlipayScanHandler handler) {
		owner = handler;
	}

	@Override
	public void onPositiveClick(DialogInterface dialog, int which) {
		dialog.dismiss();

		CashierState.isShowing = false;
		PayManager.getInstance().resetCurrentOrder();
		// The static instance may be null, so it is checked before finish.
		if (CashierActivity.instance != null) {
			CashierActivity.instance.finish();
		}
		((CaptureQRCodeActivity) owner.activity).finish();
	}

	@Override
	public void onNegativeClick(DialogInterface dialog, int which) {
	}
}
