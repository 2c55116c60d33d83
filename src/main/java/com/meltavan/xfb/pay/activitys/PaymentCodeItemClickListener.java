/*
 * Opens a screen for the tapped payment code entry. The target screen is chosen by that entry's
 * status value, and the activity's store name and store code are passed along.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.util.Logger;

import java.util.HashMap;

class PaymentCodeItemClickListener implements AdapterView.OnItemClickListener {
    final PaymentCodeActivity paymentCodeActivity;

    PaymentCodeItemClickListener(PaymentCodeActivity paymentCodeActivity) {
        this.paymentCodeActivity = paymentCodeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        // Each entry in paymentCodes must be a HashMap holding a non-null String under status.
        // Status 3 opens StorePaycodeActivity and returns early, so the code below runs only for
        // other statuses.
        if (((String) ((HashMap) this.paymentCodeActivity.paymentCodes.get(position)).get("status")).equals("3")) {
            intent = new Intent(this.paymentCodeActivity, StorePaycodeActivity.class);
            intent.putExtra("storename", this.paymentCodeActivity.storeName);
            intent.putExtra("storecode", this.paymentCodeActivity.storeCode);
            Logger.logInfo("storecode+++++++" + this.paymentCodeActivity.storeCode);
            this.paymentCodeActivity.startActivity(intent);
            return;
        }
        // Every other status opens CollectionCodeDetailActivity.
        intent = new Intent(this.paymentCodeActivity, CollectionCodeDetailActivity.class);
        intent.putExtra("storename", this.paymentCodeActivity.storeName);
        // The entry's status string is passed on as the type extra, so the detail screen receives
        // exactly the value the list held.
        intent.putExtra("type", (String) ((HashMap) this.paymentCodeActivity.paymentCodes.get(position)).get("status"));
        intent.putExtra("storecode", this.paymentCodeActivity.storeCode);
        this.paymentCodeActivity.startActivity(intent);
    }
}
