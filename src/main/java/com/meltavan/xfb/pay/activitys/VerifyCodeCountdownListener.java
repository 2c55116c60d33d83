package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CountdownListener;

class VerifyCodeCountdownListener implements CountdownListener {

    final VerifyCodeActivity verifyCodeActivity;

    VerifyCodeCountdownListener(VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void onCountdownTick() {

    }

    @Override
    public void onCountdownEnd() {
        verifyCodeActivity.codeEdit.setEnabled(true);
        verifyCodeActivity.handleCodeTimeout(verifyCodeActivity.verifyCode);
    }
}
