/*
 * Highlights the tapped store row in the filter popup and saves that store's code in the
 * fragment's endTime field.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.SelectItem;
import com.meltavan.xfb.pay.util.Logger;

import java.util.ArrayList;

class StoreItemClickListener implements AdapterView.OnItemClickListener {
    final TradeFragment fragment;
    final ArrayList items;

    StoreItemClickListener(final TradeFragment tradeFragment, ArrayList storeModes) {
        this.fragment = tradeFragment;
        this.items = storeModes;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.storeAdapter.setSelectedPosition(arg2);
        Logger.debug("mStoreCode+arg2==================" + arg2);
        // The position indexes the list passed in at construction, so that list must match the
        // adapter's row order.
        fragment.endTime = ((SelectItem) items.get(arg2))
                .getStoreCode();
    }
}
