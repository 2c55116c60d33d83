/*
 * Posted through the activity by CouponRunnable to call onPayDone on the coupon handler's
 * callback.
 */
package com.meltavan.xfb.pay.scan;

class CouponErrorRunnable implements Runnable {

	final CouponRunnable owner; 
	CouponErrorRunnable(CouponRunnable handler){
		owner = handler;
	}
	
	@Override
	public void run() {
		owner.owner.callback.onPayDone();
	}
}
