/*
 * Runs on a pool thread to send an Alipay barcode payment for the owner's order, amount and body
 * with the scanned auth code. A non-null result goes back to the handler as message 19, and error
 * code 2005 as message 2005.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class AlipayOrderRunnable
		implements Runnable {

	final AlipayScanHandler owner;
	final String authCode;

	AlipayOrderRunnable(AlipayScanHandler handler, String authCode) {
		owner = handler;
		this.authCode = authCode;
	}

	@Override
	public void run() {
		try {
			owner.payResult = owner.payService.microPayAlipayBarcode(
					owner.payInfo.getOrderid(),
					owner.payInfo.getAmount(),
					owner.payInfo.getBody(), authCode);
			if(owner.payResult!=null){
    			Message message = Message.obtain(owner, 19);
        		message.obj = owner.payResult;
        		message.sendToTarget();
    		}
		} catch (PayException t) {
			if (t.getErrorCode() == 2005) {
				Message.obtain(owner, 2005).sendToTarget();
			} else {
                owner.activity.handleServiceException(t);
			}
		}
	}
}
