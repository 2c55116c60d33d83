/*
 * Checks the add-bank form on tap. A toast names the first empty field, and submitBankInfo runs
 * only when both fields are filled.
 */
package com.meltavan.xfb.pay.activitys;

import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.ToastUtil;

class AddBankSubmitListener implements View.OnClickListener {
    final AddBankActivity addBankActivity;

    AddBankSubmitListener(AddBankActivity addBankActivity) {
        this.addBankActivity = addBankActivity;
    }

    @Override
    public void onClick(View view) {
        // The text is stored before the checks, so a rejected tap still overwrites the values
        // saved earlier.
        this.addBankActivity.accountName = this.addBankActivity.nameInput.getText().toString();
        this.addBankActivity.accountNumber = this.addBankActivity.cardNoInput.getText().toString();
        // The name is checked first, so an empty form prompts only for the name.
        if (TextUtils.isEmpty(this.addBankActivity.accountName)) {
            ToastUtil.show("请输入姓名");
        } else if (TextUtils.isEmpty(this.addBankActivity.accountNumber)) {
            ToastUtil.show("请填写银行卡号");
        } else {
            // Both fields are already stored on the activity; only the card number is passed here.
            this.addBankActivity.submitBankInfo(this.addBankActivity.accountNumber);
        }
    }
}
