/*
 * Confirming the exit dialog goes to HomeActivity when the session is logged in, or else to
 * LoginActivity when the islogin preference is true; either way this screen finishes. With neither
 * condition, and on cancel, nothing happens.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.PrefsUtil;
import com.meltavan.xfb.pay.view.ConfirmListener;

class RealNameDialogCallback implements ConfirmListener {
    final RealNameAuthActivity realNameActivity;
    RealNameDialogCallback(RealNameAuthActivity realNameActivity)
    {
        this.realNameActivity=realNameActivity;

    }
    @Override
    public void onConfirm() {
        if (realNameActivity.userSession != null && realNameActivity.userSession.isLogin()) {
            realNameActivity.openActivity(HomeActivity.class);
            realNameActivity.finish();
        } else {
            if (PrefsUtil.getBoolean(realNameActivity, "islogin", false)) {
                realNameActivity.openActivity(LoginActivity.class);
                realNameActivity.finish();
            }
        }
    }

    @Override
    public void onCancel() {

    }
}
