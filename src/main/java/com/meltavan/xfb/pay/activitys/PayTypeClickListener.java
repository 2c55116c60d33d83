package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;

class PayTypeClickListener implements View.OnClickListener {
    final PaySdkActivity activity;

    PayTypeClickListener(PaySdkActivity activity) {
        this.activity = activity;
    }

    /**
     * Each branch sets payType, checks exactly one of the four boxes and clears the other three.
     */
    @Override
    public void onClick(View v) {
        // An unknown id changes nothing and keeps the previous payType.
        switch (v.getId()) {
            case R.id.paysdk_alipay_wap:
                this.activity.payType = "zfb-mobilewap";
                activity.alipayWapCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.wechatCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                // The description is hidden for every type except quick pay, which shows it.
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.paysdk_alipay_app:
                this.activity.payType = "wxapp";
                activity.alipayAppCheckbox.setChecked(true);
                activity.wechatCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.paysdk_wechat_layout:
                this.activity.payType = "zfbapp";
                activity.wechatCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.pay_sdk_quick_pay_layout:
                this.activity.payType = "kjzf";
                activity.quickPayCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.wechatCheckbox.setChecked(false);
                activity.showDescription();
                break;
        }

    }
}
