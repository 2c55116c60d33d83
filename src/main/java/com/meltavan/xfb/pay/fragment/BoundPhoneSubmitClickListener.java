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
        String smsCode = boundPhoneFragment.smsCodeInput.getText().toString().trim();
        Logger.verbose("输入的手机验证码为：smsCode = ******");
        if (!StringUtil.isEmpty(smsCode)) {
            if (boundPhoneFragment.result == null || !smsCode.equals(boundPhoneFragment.result.getResultMap().get("msg"))) {
                if (boundPhoneFragment.smsTimer != null) {
                    boundPhoneFragment.smsTimer.onFinish();
                }
                ToastUtil.showToast("验证码错误");
            } else {
                Logger.verbose("收到的手机验证码为：sms = ******");
                if (smsCode.equals(boundPhoneFragment.expiredCodes.get(boundPhoneFragment.phoneInput))) {
                    ToastUtil.showToast("验证码已过期，请重新发送");
                } else {
                    boundPhoneFragment.submitPhone();
                }
            }
            if (boundPhoneFragment.smsTimer != null) {
                boundPhoneFragment.smsTimer.cancel();
            }
        } else {
            ToastUtil.showToast("请输入验证码");
        }
    }
}// end of class
