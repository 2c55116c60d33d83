/*
 * Checks the phone number before adding the person: a number that fails isValidPhone shows an
 * error toast, one that passes but is empty shows a prompt, and anything else goes on to the
 * activity's resetAndCommit.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class PhoneSubmitClickListener implements View.OnClickListener {
    final CashierAddPhoneActivity activity;

    PhoneSubmitClickListener(CashierAddPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Because the text is trimmed first, surrounding spaces neither fail the check nor reach
        // the commit.
        String phone = activity.phoneEdit.getText().toString().trim();
        if (!StringUtil.isValidPhone(phone)) {
            ToastUtil.show("请输入正确的的手机号");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入添加人员的手机号");
        } else {
            activity.resetAndCommit();
        }
    }
}
