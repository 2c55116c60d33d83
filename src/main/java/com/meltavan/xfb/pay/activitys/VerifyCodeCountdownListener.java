/*
 * Reacts to the verify code countdown: nothing happens at the start, and when it finishes the code
 * input is re-enabled and the stored verify code is cleared.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.util.CountdownListener;

class VerifyCodeCountdownListener implements CountdownListener {

    final VerifyCodeActivity verifyCodeActivity;

    VerifyCodeCountdownListener(VerifyCodeActivity verifyCodeActivity) {
        this.verifyCodeActivity = verifyCodeActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        verifyCodeActivity.codeInput.setEnabled(true);
        verifyCodeActivity.clearVerifyCode();
    }
}
