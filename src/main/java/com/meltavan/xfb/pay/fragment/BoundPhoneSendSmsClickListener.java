package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class BoundPhoneSendSmsClickListener implements View.OnClickListener {

    final BoundPhoneFragment boundPhoneFragment;

    BoundPhoneSendSmsClickListener(BoundPhoneFragment fragment) {
        this.boundPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        boundPhoneFragment.phoneInput = boundPhoneFragment.phoneField.getText().toString();
        if (StringUtil.isEmpty(boundPhoneFragment.phoneInput)) {
            ToastUtil.showToast("请输入手机号");
        } else if (boundPhoneFragment.phoneInput.equals(boundPhoneFragment.user.getPhone())) {
            ToastUtil.showToast("新手机号不能与旧手机号重复");
        } else if (StringUtil.isPhoneNumber(boundPhoneFragment.phoneInput) && boundPhoneFragment.phoneInput.length() == 11) {
            boundPhoneFragment.smsTimer = new SmsCountDownTimer(60000L, 1000L, boundPhoneFragment.sendCodeButton);
            boundPhoneFragment.smsTimer.setCallback(boundPhoneFragment.timerCallback);
            boundPhoneFragment.smsTimer.start();
            boundPhoneFragment.phoneField.setEnabled(false);
            boundPhoneFragment.showLoading();
            boundPhoneFragment.requestSmsCode(boundPhoneFragment.phoneInput);
        } else {
            ToastUtil.showToast("您输入的手机号有误！");
        }

    }
}

//end of class
