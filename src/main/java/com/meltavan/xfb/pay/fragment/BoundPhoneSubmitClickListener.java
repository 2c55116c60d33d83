/*
 * Checks the entered SMS code against the msg value in the last sendVerifyCode response, held in
 * payResult, before submitting the new phone.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class BoundPhoneSubmitClickListener implements View.OnClickListener {

    final BoundPhoneFragment boundPhoneFragment;

    BoundPhoneSubmitClickListener(BoundPhoneFragment fragment) {
        this.boundPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String smsCode = boundPhoneFragment.codeEdit.getText().toString().trim();
        Logger.verbose("输入的手机验证码为：smsCode = ******");
        if (!StringUtil.isEmpty(smsCode)) {
            // A missing response or a mismatch counts as a wrong code. Calling onFinish directly
            // runs the timer's end action at once, and the cancel below then stops the countdown
            // itself.
            if (boundPhoneFragment.payResult == null || !smsCode.equals(boundPhoneFragment.payResult.getData().get("msg"))) {
                if (boundPhoneFragment.countDownTimer != null) {
                    boundPhoneFragment.countDownTimer.onFinish();
                }
                ToastUtil.showToast("验证码错误");
            } else {
                Logger.verbose("收到的手机验证码为：sms = ******");
                // A code equal to the value stored in fields under newPhone is reported as expired
                // and is not submitted.
                if (smsCode.equals(boundPhoneFragment.fields.get(boundPhoneFragment.newPhone))) {
                    ToastUtil.showToast("验证码已过期，请重新发送");
                } else {
                    boundPhoneFragment.submitNewPhone();
                }
            }
            // Whatever the outcome for a non-empty code, the countdown is cancelled. An empty code
            // leaves the timer running.
            if (boundPhoneFragment.countDownTimer != null) {
                boundPhoneFragment.countDownTimer.cancel();
            }
        } else {
            ToastUtil.showToast("请输入验证码");
        }
    }
}// end of class
