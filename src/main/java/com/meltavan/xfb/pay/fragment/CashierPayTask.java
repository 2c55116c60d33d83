/*
 * Background step that prepays the current order for the A90 POS. It reads the user id and current
 * order from PayManager and picks a payer code. It stores the service reply on the fragment and
 * signals message 1 when it gets one.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.PayManager;
import com.meltavan.xfb.pay.error.PayException;
import com.meltavan.xfb.pay.util.DeviceUtil;
import com.meltavan.xfb.pay.util.StringUtil;

/**
* 支付任务线程
*/
class CashierPayTask implements Runnable {
   
   final A90PosCashierFragment cashierFragment;
   final String remark;

	CashierPayTask(A90PosCashierFragment a90posCashierFragment, String argRemark) {
		this.cashierFragment = a90posCashierFragment;
		this.remark = argRemark;
	}

	@Override
   public void run() {
       try {
           String userCode = PayManager.getInstance().getUser().getUid();
           cashierFragment.orderInfo = PayManager.getInstance().getCurrentOrder();
           
           
           // The payer code is the IMEI, or the Wi-Fi MAC when the IMEI comes back empty.
           String payerCode = DeviceUtil.getIMEI(cashierFragment.activity);
           if (StringUtil.isEmpty(payerCode)) {
			  payerCode = DeviceUtil.getWifiMac(cashierFragment.activity);
		   }
           cashierFragment.payService = cashierFragment.dataManager.prepayA90Pos(cashierFragment.orderInfo.getOrderid(), cashierFragment.orderInfo.getAmount(), userCode, payerCode, remark);
           if (cashierFragment.payService != null) {
               cashierFragment.sendHandlerMessage(1, null);
           }
       } catch (PayException e) {
           // Errors go to the fragment's shared handler instead of propagating out of the thread.
           cashierFragment.handleServiceException(e);
       } finally {
           // In finally, so the loading dialog is closed on the UI thread on success, null reply
           // and error alike.
           cashierFragment.activity.runOnUiThread(new CashierDismissTask(this));
       }
   }
}
