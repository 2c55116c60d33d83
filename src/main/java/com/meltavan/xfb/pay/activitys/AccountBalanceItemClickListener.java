/*
 * Opens the detail screen for a tapped row of the account balance list. The tapped position
 * indexes the activity's trades list, and that item is sent as the serializable "model" extra to
 * AccountBalanceInfoActivity.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.AccountBalanceItem;

class AccountBalanceItemClickListener implements AdapterView.OnItemClickListener {

    final AccountBalanceActivity activity;

    AccountBalanceItemClickListener(AccountBalanceActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // An empty trades list makes taps do nothing. Otherwise position is used directly as the
        // index, so the list rows must line up with the order of trades.
        if (activity.trades.size() > 0) {
            AccountBalanceItem item = (AccountBalanceItem) activity.trades.get(position);
            Intent intent = new Intent(activity, AccountBalanceInfoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", item);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
