/*
 * Maps a tapped list row to its balance record and opens AccountBalanceInfoActivity with that
 * record in the intent extras.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.AccountBalanceItem;

/**
 * Opens the detail screen for the tapped balance record.
 */
class AccountBalanceDetailItemClickListener implements AdapterView.OnItemClickListener {

	final AccountBalanceDetailActivity activity;
	
	AccountBalanceDetailItemClickListener(AccountBalanceDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 列表首项为表头，数据从 position 1 开始
		if (activity.records.size() > 0 && position > 0) {
            // The list row is one ahead of the record index: position 3 maps to records.get(2).
            AccountBalanceItem model = (AccountBalanceItem) activity.records.get(position-1);

            // Taps on the header row, or on a list with no records, start nothing.
            Intent intent = new Intent(activity, AccountBalanceInfoActivity.class);
            Bundle bundle = new Bundle();
            // The record is passed under the key "model", so AccountBalanceItem must be
            // Serializable.
            bundle.putSerializable("model", model);
            intent.putExtras(bundle);
            // The new screen is started from the list activity, which stays on the back stack.
            activity.startActivity(intent);
        }
	}

}
