/*
 * Runs the same finishing sequence as AlipayFinishClickListener for an AlipayHandler owner:
 * dismiss the dialog, reset PayManager's current order, finish CashierActivity if set, then finish
 * the scanner activity.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.manager.ActivityCollector;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class FinishClickListener
		implements View.OnClickListener {

	final AlipayHandler owner;

	FinishClickListener(AlipayHandler handler) {
		owner = handler;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// Only an order with source 2 also closes the activity registered as AusCashierActivity; a
		// null payInfo skips this.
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
