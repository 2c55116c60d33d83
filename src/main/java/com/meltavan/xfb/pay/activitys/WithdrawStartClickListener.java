/*
 * Click handler on the add-bank success screen that opens the withdraw screen with the bank code
 * and withdrawable balance. It first checks that a card is bound and the balance is not zero.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.meltavan.xfb.pay.util.ToastUtil;

class WithdrawStartClickListener implements View.OnClickListener {
    final AddBankInfoSuccessActivity activity;

    WithdrawStartClickListener(AddBankInfoSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null bank code passes the empty-string test and is then caught by the null test, so it
        // also shows the toast.
        if ("".equals(activity.bankCode) || activity.bankCode == null) {
            ToastUtil.show("没有绑定可提现银行卡");
        } else {
            // When either balance string is empty, the click does nothing and shows no message.
            if (!"".equals(activity.accountBalance) && !"".equals(activity.withdrawBalance)) {
                // Only the three exact strings "0", "0.00" and "0.0" count as zero here.
                if ("0".equals(activity.withdrawBalance) || "0.00".equals(activity.withdrawBalance) || "0.0".equals(activity.withdrawBalance)) {
                    ToastUtil.show("可提现金额0元");
                } else {
                    Intent intent = new Intent(activity, WithdrawActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("bankcode", activity.bankCode);
                    bundle.putString("withdrawbalance", activity.withdrawBalance);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                    // Backing out after starting WithdrawActivity closes this screen, so it is not
                    // returned to.
                    activity.onBackPressed();
                }
            }
        }
    }
}
