/*
 * Validates the four fields of the bank-card form in a fixed order and, once all pass, opens
 * AddBankInfoSmsActivity with the card details held by the activity plus the entered values.
 * Checks run validity date, CVV, ID number, then mobile. The first failure shows its toast and
 * stops, so each click shows at most one message.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.CheckUtil;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class AddBankInfoNextClickListener implements View.OnClickListener {
    final AddBankInfoActivity bankActivity;
    AddBankInfoNextClickListener(AddBankInfoActivity bankActivity)
    {
        this.bankActivity=bankActivity;

    }
    @Override
    public void onClick(View view) {
        // The four inputs are read in the activity's field order: nameInput holds the validity
        // date, idInput the CVV, phoneInput the ID number and codeInput the mobile number.
        String validThru = bankActivity.nameInput.getText().toString();
        String cvv2 = bankActivity.idInput.getText().toString();
        String id = bankActivity.phoneInput.getText().toString();
        String mobile = bankActivity.codeInput.getText().toString();
        if (TextUtils.isEmpty(validThru)) {
            ToastUtil.show("请输入银行卡有效期");
        } else if (TextUtils.isEmpty(cvv2)) {
            ToastUtil.show("请填写银行卡CVV");
        } else {
            // 校验证件号，返回非空内容即为错误提示
            String checkIdResult = CheckUtil.checkIdCard(id);
            if (!TextUtils.isEmpty(checkIdResult) || checkIdResult.length() != 0) {
                ToastUtil.show(checkIdResult);
            } else {
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtil.show("请输入手机号");
                } else if (!StringUtil.isMobileNumber(mobile)) {
                    ToastUtil.show("请输入正确的手机号");
                } else {
                    // Card type, bank name, bank code, holder name and card number come from the
                    // activity's fields, and the four checked values are added under their own
                    // keys.
                    Intent intent = new Intent(bankActivity, AddBankInfoSmsActivity.class);
                    intent.putExtra("bankcardtype", bankActivity.cardType);
                    intent.putExtra("bankname", bankActivity.bankName);
                    intent.putExtra("bankcode", bankActivity.bankCode);
                    intent.putExtra("name", bankActivity.mName);
                    intent.putExtra("banknum", bankActivity.bankNum);
                    intent.putExtra("validthru", validThru);
                    intent.putExtra("cvv2", cvv2);
                    intent.putExtra("id", id);
                    intent.putExtra("mobile", mobile);
                    bankActivity.startActivity(intent);
                }
            }
        }
    }
}
