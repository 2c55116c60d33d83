/*
 * Opens the goods category screen for the current merchant and waits for its result under request
 * code 2.
 */
package com.meltavan.xfb.pay.fragment;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.AppConfig;
import com.meltavan.xfb.pay.activitys.GoodsCategoryActivity;

class GoodsCategoryClickListener implements View.OnClickListener {
    final CashierHomeFragment fragment;

    GoodsCategoryClickListener(CashierHomeFragment paramCashierHomeFragment) {
        this.fragment = paramCashierHomeFragment;
    }

    public void onClick(View paramView) {
        Intent localIntent = new Intent(this.fragment.activity, GoodsCategoryActivity.class);
        // Sends flag "1", the merchant id as "storecode" and the user name as "merid", as read
        // from AppConfig at click time.
        localIntent.putExtra("flag", "1");
        localIntent.putExtra("storecode", AppConfig.merchantId);
        localIntent.putExtra("merid", AppConfig.userName);
        this.fragment.startActivityForResult(localIntent, 2);
    }
}
