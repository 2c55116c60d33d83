/*
 * Sends the entered coupon price and the activity's coupon code back to the caller as couponprice
 * and randomcode with RESULT_OK, then closes the screen.
 */
package com.meltavan.xfb.pay.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.util.StringUtil;

class CouponConfirmClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponConfirmClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String price = activity.priceEdit.getText()
                .toString().trim();
        // A price that is empty after trimming does nothing and leaves the screen open.
        if (!StringUtil.isEmpty(price)) {
            Intent intent = new Intent();
            intent.putExtra("couponprice", price);
            intent.putExtra("randomcode", activity.couponCode);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            activity.onBackPressed();
        }
    }
}
