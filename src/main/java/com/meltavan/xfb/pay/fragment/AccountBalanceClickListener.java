/*
 * Click handler for MyAccountFragment that opens the account balance screen through the fragment's
 * activity.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.activitys.AccountBalanceActivity;

class AccountBalanceClickListener implements View.OnClickListener {

    final MyAccountFragment fragment;

    AccountBalanceClickListener(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.openActivity(AccountBalanceActivity.class);
    }
}
