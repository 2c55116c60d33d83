/*
 * Opens RealNameNoticeActivity for the business qualification step, passing
 * BusinessQualificationActivity as the toClass extra along with the stored batch number.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;

class RealNameBusinessClickListener implements View.OnClickListener {
    final RealNameAuthActivity realNameActivity;
    RealNameBusinessClickListener(RealNameAuthActivity realNameActivity)
    {
        this.realNameActivity=realNameActivity;

    }
    @Override
    public void onClick(View v) {
        realNameActivity.batchNumber = PrefsUtil.getString(realNameActivity, "batchnumber");
        // When the stored batchnumber is empty or null, an empty string is saved under that key.
        // The extra below still carries the value that was read.
        if (TextUtils.isEmpty(realNameActivity.batchNumber)) {

            PrefsUtil.putString(realNameActivity, "batchnumber", "");
        }
        Intent intent = new Intent(realNameActivity, RealNameNoticeActivity.class);
        boolean isLoginRegister =  realNameActivity.isLoginRegister;
        // Store code and merchant id are sent only for the login-register flow. Otherwise both
        // extras are empty strings, so both keys are always present.
        if (isLoginRegister) {
            intent.putExtra("saostorecode", realNameActivity.storeCode);
            intent.putExtra("saomerid", realNameActivity.merId);
        } else {
            intent.putExtra("saostorecode", "");
            intent.putExtra("saomerid", "");
        }
        intent.putExtra("batchnumber", realNameActivity.batchNumber);
        intent.putExtra("toClass", BusinessQualificationActivity.class);
        realNameActivity.startActivity(intent);
    }
}
