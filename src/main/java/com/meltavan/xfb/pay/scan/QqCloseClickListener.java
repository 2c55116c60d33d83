/*
 * Close action for QqPayHandler's result and success dialogs. It performs the same teardown as
 * AusCloseClickListener but reads its order and activity from a QqPayHandler.
 */
package com.meltavan.xfb.pay.scan;

import android.view.View;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.activitys.CashierActivity;
import com.meltavan.xfb.pay.activitys.CashierState;
import com.meltavan.xfb.pay.util.DialogUtil;
import com.meltavan.xfb.pay.zxing.activity.CaptureQRCodeActivity;

class QqCloseClickListener
  implements View.OnClickListener
{
  final QqPayHandler owner;

  QqCloseClickListener(QqPayHandler handler)
  {
    this.owner = handler;
  }

  public void onClick(View view)
  {
    DialogUtil.dismissDialog();

    // Only orders with source 2 also close AusCashierActivity by name.
    if ((this.owner.payInfo != null) && (this.owner.payInfo.getSource() == 2))
    {
      com.meltavan.xfb.pay.manager.ActivityCollector.getInstance().finishActivity("AusCashierActivity");
    }

    // isShowing ends up false; the assignment to true has no lasting effect.
    CashierState.isShowing = true;
    CashierState.isShowing = false;
    PayManager.getInstance().resetCurrentOrder();
    
    if (CashierActivity.instance != null)
    {
      CashierActivity.instance.finish();
    }

    ((CaptureQRCodeActivity)this.owner.activity).finish();
  }
}
