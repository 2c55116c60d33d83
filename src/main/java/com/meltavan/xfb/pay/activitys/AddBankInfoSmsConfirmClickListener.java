/*
 * Handles the confirm click on the bank-card SMS screen by comparing the typed code with the
 * activity's stored smsCode, then calling bindBankCard with nine card fields read from the
 * activity; each failed check shows a toast or writes a log line instead.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.ToastUtil;

class AddBankInfoSmsConfirmClickListener implements View.OnClickListener {

    final AddBankInfoSmsActivity activity;

    AddBankInfoSmsConfirmClickListener(AddBankInfoSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String sms = activity.smsCodeInput.getText().toString();
        Logger.debug("sms==============");
        if (TextUtils.isEmpty(sms)) {
            ToastUtil.show("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
        } else {
            Logger.debug("mClentSms==============");
            // A null smsCode takes its own branch with the tip_sms_fail_repeat message, kept apart
            // from a code that does not match.
            if (activity.smsCode != null) {
                // The comparison is exact and case-sensitive, with no trimming of the typed input.
                if (activity.smsCode.equals(sms)) {
                    // All nine fields must be non-null; if any one is missing, no request is made
                    // and only a debug line is logged, so the user sees no message.
                    if (activity.mName != null && activity.bankNum != null && activity.validThru != null
                            && activity.cvv2 != null && activity.idCard != null && activity.mobile != null
                            && activity.bankCode != null && activity.bankName != null && activity.cardType != null) {
                        activity.bindBankCard(activity.mName, activity.bankNum, activity.validThru, activity.cvv2, activity.idCard, activity.mobile, activity.bankCode, activity.bankName, activity.cardType);
                    } else {
                        Logger.debug("\u53c2\u6570\u4e0d\u5168=============");
                    }
                } else {
                    ToastUtil.show(activity.getResources().getString(R.string.tip_sms_check_failure));
                }
            } else {
                ToastUtil.show(activity.getResources().getString(R.string.tip_sms_fail_repeat));
            }
        }
    }
}
