/*
 * Runs on a pool thread to look up a scanned coupon code against the order amount. A non-null
 * result sends message 525 carrying the code, and the coupon error codes listed below send message
 * 526 carrying the code number.
 */
package com.meltavan.xfb.pay.scan;

import android.os.Message;

import com.meltavan.xfb.pay.error.PayException;

class CouponRunnable 
        implements Runnable {
	
    final CouponScanHandler owner;
    final String authCode;
    
    CouponRunnable(CouponScanHandler handler, String authCode) {
        owner = handler;
        this.authCode = authCode;
    }
    
    @Override
    public void run() {
    	try {
			owner.payResult = owner.payService.queryCoupon(authCode, owner.payInfo.getAmount());

			if(owner.payResult!=null){
				Message message = Message.obtain(owner, 525);
                message.obj = authCode;
                message.sendToTarget();
			}
		} catch (PayException t) {
			int code = t.getErrorCode();
			if(code == 242 || code == 245 || code == 241 || code == 243 || code == 246 || code == 264){
				// 242 会员无效
				// 241 优惠劵已使用
				// 243 优惠劵已锁定
				// 246 不是当前商户的优惠劵
				// 264 优惠劵不满足使用条件
				Message message = Message.obtain(owner, 526);
				message.obj = code;
				message.sendToTarget();
			} else {
				// The callback is told through the activity's post, then the error goes to
				// handleServiceException.
				if(owner.callback!=null){
					owner.activity.post(new CouponErrorRunnable(this));
				}
				owner.activity.handleServiceException(t);
			}
		}
    }
    
}
