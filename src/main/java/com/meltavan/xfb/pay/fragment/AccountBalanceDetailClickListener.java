/*
 * Click handler for MyAccountFragment that opens AccountBalanceDetailActivity through the
 * fragment's activity, keeping only the fragment reference.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.AccountBalanceDetailActivity;

class AccountBalanceDetailClickListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    AccountBalanceDetailClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.openActivity(AccountBalanceDetailActivity.class);
    }
}
