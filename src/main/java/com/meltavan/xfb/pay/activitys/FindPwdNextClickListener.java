package com.meltavan.xfb.pay.activitys;

import android.view.View;

/**
 * 下一步：核对验证码
 */
class FindPwdNextClickListener implements View.OnClickListener {
    final FindPwdActivity activity;

    FindPwdNextClickListener(FindPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // All checks and the move to the reset page happen in checkCode.
        activity.checkCode();
    }
}
