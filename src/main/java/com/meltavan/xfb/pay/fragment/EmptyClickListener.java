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
     * The coupon area of the cashier: opens the coupon screen.
     */
    public void onClick(View paramView) {
        this.fragment.startActivity(new Intent(this.fragment.activity, CouponActivity.class));
    }
}
