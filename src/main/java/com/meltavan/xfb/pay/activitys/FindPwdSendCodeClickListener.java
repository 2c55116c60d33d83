package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * 获取验证码
 */
class FindPwdSendCodeClickListener implements View.OnClickListener {
    final FindPwdActivity activity;

    FindPwdSendCodeClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Phone number validation happens in requestCode, not here.
        activity.requestCode();
    }
}
