/*
 * Fetches the merchant's consuming sorts into orderModel and, if a result came back, sends message
 * 0 to the fragment; a PayException is passed to sendException.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.error.PayException;

class LoadRunnable implements Runnable {
  final CashierHomeFragment fragment;
  
  LoadRunnable(CashierHomeFragment paramCashierHomeFragment) {
    this.fragment = paramCashierHomeFragment;
  }
  
  public void run() {
    try {
      this.fragment.orderModel = this.fragment.dataManager.queryConsumingSorts(AppConfig.merchantId);
      if (this.fragment.orderModel != null)
        this.fragment.sendMessage2(0, null); 
      return;
    } catch (PayException payException) {
      this.fragment.sendException(payException);
      return;
    } 
  }
}
