/*
 * Opens the detail screen for the cashier tapped in the list, copying that cashier's fields from
 * the activity's staffList into intent extras together with the list's store name.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.MerchantModel;
import com.meltavan.xfb.pay.util.Logger;

class CashierListItemClickListener implements AdapterView.OnItemClickListener {
    final CashierListActivity activity;

	CashierListItemClickListener(CashierListActivity cashierListActivity) {
        this.activity = cashierListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // the list has a header row, so positions are shifted by one
        if (position < 1 || position > this.activity.staffList.size()) {
            // Position 0 (the header) and any position past the last staff entry are ignored, so
            // the get below stays in range.
            return;
        }
        // Subtracts one for the header: a tap at position 3 reads staffList index 2.
        MerchantModel temp = (MerchantModel) this.activity.staffList.get(position-1);
        String type = temp.getType();
        String username = temp.getUsername();
        String telephone = temp.getTelephone();
        String userId = temp.getUserId();
        String ewFlag = temp.getEwFlag();
        String name = temp.getMerchantName();
        String qrurl = temp.getQrUrl();
        Logger.info("qrurl+++" + qrurl);

        // Each field goes under its own lowercase key; a null field is passed as a null extra
        // rather than skipped.
        Intent i = new Intent(this.activity, CashierDetailActivity.class);
        i.putExtra("type", type);
        i.putExtra("username", username);
        i.putExtra("telephone", telephone);
        i.putExtra("userid", userId);
        i.putExtra("ewflag", ewFlag);
        i.putExtra("name", name);
        i.putExtra("qrurl", qrurl);
        i.putExtra("storename", this.activity.storeName);
        this.activity.startActivity(i);
    }
}
