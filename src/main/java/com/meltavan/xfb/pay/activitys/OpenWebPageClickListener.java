/*
 * Opens WebActivity with an open-type extra chosen from the flag that QueryD0StateTask stores in
 * bankCardNumber.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

/**
 * 打开网页
 */
class OpenWebPageClickListener implements View.OnClickListener {
    final WithdrawActivity activity;

    OpenWebPageClickListener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, WebActivity.class);
        // Only the exact string "1" picks type 8. Any other value, including null before the query
        // has filled it, picks type 9.
        if ("1".equals(activity.bankCardNumber)) {
            intent.putExtra("opentype", 8);
        } else {
            intent.putExtra("opentype", 9);
        }
        activity.startActivity(intent);
    }
}
