/*
 * Click listener that opens StorePaycodeActivity for the activity's current store. When the store
 * is unknown it shows the pay_tips_not_bind string instead.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.util.StringUtil;
import com.meltavan.xfb.pay.util.ToastUtil;

class StorePaycodeClickListener implements View.OnClickListener {
    final PaymentCodeActivity paymentCodeActivity;

    StorePaycodeClickListener(PaymentCodeActivity paymentCodeActivity) {
        this.paymentCodeActivity = paymentCodeActivity;
    }

    @Override
    public void onClick(View view) {
        // Both storeCode and storeName must be non-empty. If either is missing, the tip is shown
        // and the method returns, so StorePaycodeActivity is never started with a blank extra from
        // here.
        if (StringUtil.isEmpty(this.paymentCodeActivity.storeCode) || StringUtil.isEmpty(this.paymentCodeActivity.storeName)) {
            ToastUtil.show(this.paymentCodeActivity.getResources().getString(R.string.pay_tips_not_bind));
            return;
        }
        // Same extras as the status-3 branch of PaymentCodeItemClickListener, so both routes give
        // StorePaycodeActivity storename and storecode.
        Intent intent = new Intent(this.paymentCodeActivity, StorePaycodeActivity.class);
        intent.putExtra("storename", this.paymentCodeActivity.storeName);
        intent.putExtra("storecode", this.paymentCodeActivity.storeCode);
        Logger.logInfo("storecode+++++++" + this.paymentCodeActivity.storeCode);
        this.paymentCodeActivity.startActivity(intent);
    }
}
