/*
 * Highlights the tapped row in the filter's status list and stores its position as a string in the
 * fragment's startTime field; for example, the third row stores "2".
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.meltavan.xfb.pay.util.Logger;

class StatusItemListener implements AdapterView.OnItemClickListener {
    final TradeFragment fragment;

    StatusItemListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        fragment.statusAdapter.setSelectedPosition(arg2);
        Logger.debug("mTradeStatus+arg2==================" + arg2);
        fragment.startTime = String.valueOf(arg2);
    }
}
