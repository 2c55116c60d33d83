/*
 * Checks the bank-card binding form when submit is tapped. It tests, in order, the card number,
 * the chosen bank, the branch, the phone, the SMS code and the uploads, and shows a toast only for
 * the first one that fails. The card number, branch and code it reads are written back to fields
 * on the activity, and BindingSubmitTask later reads them from there. Only when every check passes
 * and all uploads are done does it disable the form and call commit.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class BindingSubmitClickListener implements View.OnClickListener {
    final PersonBindingBankcardActivity bindingActivity;

    BindingSubmitClickListener(PersonBindingBankcardActivity personBindingBankcardActivity) {
        this.bindingActivity = personBindingBankcardActivity;
    }

    @Override
    public void onClick(View view) {
        // The card number is stored untrimmed, so leading or trailing spaces are sent as typed.
        this.bindingActivity.bankCardNo = this.bindingActivity.bankCardNoEdit.getText().toString();
        if (TextUtils.isEmpty(this.bindingActivity.bankCardNo)) {
            ToastUtil.show("请填写银行卡号");
        } else if (TextUtils.isEmpty(this.bindingActivity.bankName)) {
            ToastUtil.show("请选择银行名称");
        } else {
            this.bindingActivity.extraValue = this.bindingActivity.branchNameEdit.getText().toString();
            if (TextUtils.isEmpty(this.bindingActivity.extraValue)) {
                ToastUtil.show("请填写支行名称");
            } else {
                // The trimmed phone is only checked here, not stored; BindingSubmitTask reads the
                // field again and trims it the same way.
                String phone = this.bindingActivity.phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                } else if (StringUtil.isPhoneNumber(phone)) {
                    this.bindingActivity.extraInfo = this.bindingActivity.codeEdit.getText().toString();
                    if (TextUtils.isEmpty(this.bindingActivity.extraInfo)) {
                        ToastUtil.show("请输入验证码");
                    } else if (!this.bindingActivity.extraInfo.equals(this.bindingActivity.smsCode)) {
                        ToastUtil.show("验证码错误");
                    } else if (this.bindingActivity.canSubmit()) {
                        this.bindingActivity.uploading = true;
                        // Commit starts only once there is one upload task per pending item; for
                        // example, 2 tasks for 3 items shows the still-uploading toast and leaves
                        // the form enabled.
                        if (this.bindingActivity.uploadTasks.size() == this.bindingActivity.pendingItems.size()) {
                            this.bindingActivity.setFormEnabled(false);
                            this.bindingActivity.commit();
                        } else {
                            ToastUtil.show("正在上传中,请稍候");
                        }
                    } else {
                        ToastUtil.show("请补全上传信息");
                    }
                } else {
                    ToastUtil.show("请输入正确的手机号");
                }
            }
        }
    }
}
