/*
 * Opens the store pay code screen for a tapped row of the collection code list. It passes the
 * row's name and QR URL, plus the activity's store name and store code, as extras.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.util.Logger;

import java.util.HashMap;

class CollectionCodeItemClickListener implements AdapterView.OnItemClickListener {
    final CollectionCodeDetailActivity activity;

    CollectionCodeItemClickListener(CollectionCodeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
        // List positions run one ahead of dataList, so position 1 reads index 0; position 0, or
        // any tap while the list is empty, does nothing.
        if (activity.dataList.size() >= 1 && positon >= 1) {
            Logger.info("positon=========>" + positon);
            // Each entry must be a HashMap, or this cast throws ClassCastException.
            HashMap<String, String> paycodeInfo = (HashMap<String, String>) activity.dataList
                    .get(positon - 1);
            Intent it = new Intent(activity,
                    StorePaycodeActivity.class);
            it.putExtra("name", paycodeInfo.get("name"));
            it.putExtra("storename", activity.storeName);
            it.putExtra("qrurl", paycodeInfo.get("qrurl"));
            it.putExtra("storecode", activity.storeCode);
            Logger.debug("storecode+++++++" + activity.storeCode);
            activity.startActivity(it);
        }
    }
}
