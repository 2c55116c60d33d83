/*
 * Checks the merchant bank card form one field at a time in a fixed order and stops at the first
 * problem with a toast. The order is account name, card number, chosen bank, branch, phone present
 * and well formed, then a verification code equal to expectedCode. Values read along the way are
 * stored on the activity, where MerchantBindingTask picks them up. Only when every check passes
 * does it show the loading dialog and queue the request on the shared thread pool.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;
import com.meltavan.xfb.pay.manager.ThreadPoolManager;
import com.meltavan.xfb.pay.view.LoadingDialog;

class MerchantBindingSubmitListener implements View.OnClickListener {
    final MerchantBindingBankcardActivity bindingActivity;

    MerchantBindingSubmitListener(MerchantBindingBankcardActivity activity) {
        this.bindingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        bindingActivity.accountName = bindingActivity.nameEdit.getText().toString();
        // The empty-name message depends on accountType: 0 asks for a company name, and any other
        // value asks for a personal name.
        if(TextUtils.isEmpty(bindingActivity.accountName)) {
            if(bindingActivity.accountType == 0) {
                ToastUtil.show("请输入公司名称");
                return;
            }

            ToastUtil.show("请输入个人姓名");
            return;
        }

        bindingActivity.cardNumber = bindingActivity.cardNumberEdit.getText().toString();
        if(TextUtils.isEmpty(bindingActivity.cardNumber)) {
            ToastUtil.show("请填写银行卡号");
            return;
        }

        // bankName is not read from an input box here; it has to be set on the activity
        // beforehand.
        if(TextUtils.isEmpty(bindingActivity.bankName)) {
            ToastUtil.show("请选择银行名称");
            return;
        }

        bindingActivity.branchName = bindingActivity.bankBranchEdit.getText().toString();
        if(TextUtils.isEmpty(bindingActivity.branchName)) {
            ToastUtil.show("请填写支行名称");
            return;
        }

        // The phone is kept only as a local, so MerchantBindingTask reads phoneEdit again itself.
        String phone = bindingActivity.phoneEdit.getText().toString();
        if(TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if(!StringUtil.isMobileNumber(phone)) {
            ToastUtil.show("请输入正确的手机号");
            return;
        }

        bindingActivity.inputCode = bindingActivity.codeEdit.getText().toString();
        if(TextUtils.isEmpty(bindingActivity.inputCode)) {
            ToastUtil.show("请输入验证码");
            return;
        }

        // An exact, case-sensitive match is needed; if expectedCode is null, equals returns false
        // and every input is rejected.
        if(!bindingActivity.inputCode.equals(bindingActivity.expectedCode)) {
            ToastUtil.show("验证码错误");
            return;
        }

        LoadingDialog.showLoading(bindingActivity);
        ThreadPoolManager.getExecutor().execute(new MerchantBindingTask(this));
    }
}
