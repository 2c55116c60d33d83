/*
 * Click handler that validates the phone number typed into the fragment and, only when it passes,
 * starts a resend countdown on the submit button, locks the field, shows a loading dialog and
 * requests an SMS code for that number. It reads and writes the fragment's fields directly, so
 * newPhone and countDownTimer stay set on the fragment afterwards.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

import com.meltavan.xfb.pay.util.SmsCountDownTimer;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.view.LoadingDialog;

class BoundPhoneSendSmsClickListener implements View.OnClickListener {

    final BoundPhoneFragment boundPhoneFragment;

    BoundPhoneSendSmsClickListener(BoundPhoneFragment fragment) {
        this.boundPhoneFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The field is re-read on every click and stored before validation, so newPhone also holds
        // rejected input.
        boundPhoneFragment.newPhone = boundPhoneFragment.newPhoneEdit.getText().toString();
        if (StringUtil.isEmpty(boundPhoneFragment.newPhone)) {
            ToastUtil.showToast("请输入手机号");
        } else if (boundPhoneFragment.userInfo != null && boundPhoneFragment.newPhone.equals(boundPhoneFragment.userInfo.getPhone())) {
            ToastUtil.showToast("新手机号不能与旧手机号重复");
        } else if (StringUtil.isPhoneNumber(boundPhoneFragment.newPhone) && boundPhoneFragment.newPhone.length() == 11) {
            // A new timer is made per accepted click: 60000 ms with 1000 ms ticks gives 60 ticks,
            // shown on submitButton.
            boundPhoneFragment.countDownTimer = new SmsCountDownTimer(60000L, 1000L, boundPhoneFragment.submitButton);
            boundPhoneFragment.countDownTimer.setCallback(boundPhoneFragment.countDownListener);
            boundPhoneFragment.countDownTimer.start();
            // Disabling the field stops edits to the number while its code request is pending.
            boundPhoneFragment.newPhoneEdit.setEnabled(false);
            LoadingDialog.showLoading(boundPhoneFragment.activity);
            boundPhoneFragment.sendSmsCode(boundPhoneFragment.newPhone);
        } else {
            ToastUtil.showToast("您输入的手机号有误！");
        }

    }
}

//end of class
