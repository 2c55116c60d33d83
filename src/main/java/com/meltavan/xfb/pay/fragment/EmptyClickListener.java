package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.activitys.CouponActivity;

class EmptyClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    EmptyClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    /**
     * The coupon area of the cashier: opens the coupon screen, whose coupon comes back to
     * onActivityResult.
     */
    public void onClick(View paramView) {
        this.fragment.startActivityForResult(new Intent(this.fragment.activity, CouponActivity.class), 1);
    }
}
