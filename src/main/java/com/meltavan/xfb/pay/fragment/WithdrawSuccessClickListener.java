/*
 * Leaves the withdrawal-success screen for the account balance screen. It starts
 * AccountBalanceActivity, then finishes the host activity so the result screen is removed from the
 * back stack.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.activitys.AccountBalanceActivity;

class WithdrawSuccessClickListener implements View.OnClickListener {

    final WithdrawSuccessFragment withdrawSuccessFragment;

    WithdrawSuccessClickListener(WithdrawSuccessFragment fragment) {
        this.withdrawSuccessFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(withdrawSuccessFragment.activity, AccountBalanceActivity.class);
        withdrawSuccessFragment.startActivity(intent);
        withdrawSuccessFragment.activity.finish();
    }
}
