/*
 * Leaves the withdrawal-failure screen for the account balance screen. It starts
 * AccountBalanceActivity, then finishes the current activity so pressing back does not return
 * here.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.activitys.AccountBalanceActivity;

class WithdrawFailClickListener implements View.OnClickListener {

    final WithdrawFailFragment withdrawFailFragment;

    WithdrawFailClickListener(WithdrawFailFragment fragment) {
        this.withdrawFailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(withdrawFailFragment.activity, AccountBalanceActivity.class);
        withdrawFailFragment.startActivity(intent);
        withdrawFailFragment.activity.finish();
    }
}
