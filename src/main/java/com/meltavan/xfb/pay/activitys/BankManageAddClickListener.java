package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * 添加银行卡：打开添加银行卡页面
 */
class BankManageAddClickListener implements View.OnClickListener {

    final BankManageActivity activity;

    BankManageAddClickListener(BankManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the add page on every click and passes nothing to it.
        activity.openActivity(AddBankActivity.class);
    }
}
