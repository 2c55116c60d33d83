/*
 * Positive-button handler for a MemberPayHandler failure dialog: clears the cashier flag and the
 * current order, opens AusCashierActivity and closes the capture screen. The negative button does
 * nothing.
 */
package com.meltavan.xfb.pay.scan;

import android.content.DialogInterface;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.AusCashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogButtonListener;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class AusExitListener implements DialogButtonListener{
	
	final MemberPayHandler owner;

	AusExitListener(MemberPayHandler handler){
		this.owner = handler;
	}
	
	@Override
	public void onPositiveClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();

		CashierState.isShowing = false;
		PayManager.getInstance().resetCurrentOrder();
		
		// openActivity is called on the capture activity before that activity is finished.
		this.owner.activity.openActivity(AusCashierActivity.class);
		((CaptureQRCodeActivity)this.owner.activity).finish();
	}

	@Override
	public void onNegativeClick(DialogInterface dialog, int which) {
		
	}
}
