/*
 * Handles taps in the filter's pay type list by highlighting the tapped row and storing that
 * item's type, as a string, in the fragment's selectedStatus.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.model.SelectItem;
import com.meltavan.xfb.pay.util.Logger;

class PayTypeItemListener implements AdapterView.OnItemClickListener {
    final TradeFragment fragment;

    PayTypeItemListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.payTypeAdapter.setSelectedPosition(arg2);
        Logger.debug("mPayType+arg2==================" + arg2);
        // The tapped position indexes payTypeList directly, so that list and the adapter must keep
        // the same order.
        fragment.selectedStatus = String.valueOf(
                ((SelectItem) fragment.payTypeList.get(arg2)).getType());
    }
}
