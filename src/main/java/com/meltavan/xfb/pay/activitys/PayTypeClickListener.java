/*
 * Handles clicks on four payment-method checkboxes by writing a payment type code into the
 * activity's payType and checking only the clicked box while unchecking the other three, so they
 * behave as a single-choice group. For three of the choices the description text is hidden; for
 * quick pay it is shown through the activity's showDescription.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

import com.meltavan.xfb.pay.R;

class PayTypeClickListener implements View.OnClickListener {
    /**
     * Activity whose payType, checkbox and descText fields are changed on every click.
     */
    final PaySdkActivity activity;

    PayTypeClickListener(PaySdkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A view id matching none of the four cases leaves payType and all checkboxes unchanged.
        switch (v.getId()) {
            case R.id.alipay_wap_checkbox:
                this.activity.payType = "zfb-mobilewap";
                activity.alipayWapCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.wechatCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.alipay_app_checkbox:
                this.activity.payType = "zfbapp";
                activity.alipayAppCheckbox.setChecked(true);
                activity.wechatCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.wechat_checkbox:
                this.activity.payType = "wxapp";
                activity.wechatCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.quickPayCheckbox.setChecked(false);
                activity.descText.setVisibility(View.INVISIBLE);
                break;
            case R.id.quickpay_checkbox:
                this.activity.payType = "kjzf";
                activity.quickPayCheckbox.setChecked(true);
                activity.alipayAppCheckbox.setChecked(false);
                activity.alipayWapCheckbox.setChecked(false);
                activity.wechatCheckbox.setChecked(false);
                // Unlike the other three cases, which set descText to INVISIBLE, this case hands
                // display of the description to the activity.
                activity.showDescription();
                break;
        }

    }
}
