/*
 * Close action for a MemberPayHandler result dialog: dismisses the dialog, clears the cashier flag
 * and the current order, and finishes the cashier and capture screens.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class AusCloseClickListener  implements View.OnClickListener
{
    final MemberPayHandler owner;

    AusCloseClickListener(MemberPayHandler handler)
    {
        this.owner = handler;
    }

    public void onClick(View view)
    {
		DialogUtil.dismissDialog();
		
		// Orders with source 2 also close AusCashierActivity, looked up by that name; orders from
		// other sources leave it open.
		if ((this.owner.payInfo != null) && (this.owner.payInfo.getSource() == 2))
		{
			com.meltavan.xfb.pay.manager.ActivityCollector.getInstance().finishActivity("AusCashierActivity");
		}

		// The final value of CashierState.isShowing is false.
		CashierState.isShowing = true;
		CashierState.isShowing = false;
		PayManager.getInstance().resetCurrentOrder();
		
		// The static instance may be null, so it is checked before finish() is called.
		if (CashierActivity.instance != null)
		{
			CashierActivity.instance.finish();
		}
		
		((CaptureQRCodeActivity)this.owner.activity).finish();
    }
}
