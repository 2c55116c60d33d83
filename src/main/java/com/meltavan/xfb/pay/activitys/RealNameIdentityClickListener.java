/*
 * Opens RealNameNoticeActivity for identity authentication, passing IdentityAuthenticationActivity
 * as the toClass extra with the stored batch number. It mirrors the business-qualification
 * listener except for that class.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltavan.xfb.pay.util.PrefsUtil;

class RealNameIdentityClickListener implements View.OnClickListener {
    final RealNameAuthActivity realNameActivity;
    RealNameIdentityClickListener(RealNameAuthActivity realNameActivity)
    {
        this.realNameActivity=realNameActivity;

    }
    @Override
    public void onClick(View v) {
        realNameActivity.batchNumber = PrefsUtil.getString(realNameActivity, "batchnumber");
        // An empty or null stored batchnumber is saved back as an empty string, but the extra
        // still carries the value that was read.
        if (TextUtils.isEmpty(realNameActivity.batchNumber)) {

            PrefsUtil.putString(realNameActivity, "batchnumber", "");

        }
        Intent intent = new Intent(realNameActivity, RealNameNoticeActivity.class);
        boolean flg = realNameActivity.isLoginRegister;
        // Only the login-register flow sends the real store code and merchant id; other flows send
        // empty strings under the same keys.
        if (flg) {
            intent.putExtra("saostorecode", realNameActivity.storeCode);
            intent.putExtra("saomerid", realNameActivity.merId);

        } else {
            intent.putExtra("saostorecode", "");
            intent.putExtra("saomerid", "");
        }
        intent.putExtra("batchnumber", realNameActivity.batchNumber);
        intent.putExtra("toClass", IdentityAuthenticationActivity.class);
        realNameActivity.startActivity(intent);
    }
}
