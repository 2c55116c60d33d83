/*
 * Toggles the trade filter popup. A tap while the popup shows closes it; otherwise every filter
 * choice is reset and a new popup is built and shown under the tapped view.
 */
package com.meltavan.xfb.pay.fragment;

import android.view.View;

class TitleFilterClickListener implements View.OnClickListener {
    final TradeFragment fragment;

    TitleFilterClickListener(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.filterPopup != null
                && fragment.filterPopup.isShowing()) {
            fragment.filterPopup.dismiss();
        } else {
            // The adapters are null-checked because they can be missing before any popup has been
            // built.
            if (fragment.payTypeAdapter != null) {
                fragment.payTypeAdapter.setSelectedPosition(0);
            }
            if (fragment.statusAdapter != null) {
                fragment.statusAdapter.setSelectedPosition(0);
            }
            if (fragment.storeAdapter != null) {
                fragment.storeAdapter.setSelectedPosition(0);
            }
            fragment.selectedStatus = "4";
            fragment.startTime = "";
            fragment.endTime = "";
            // Both calendar holders are nulled before showFilterPopup runs, so any previously
            // picked dates are dropped.
            fragment.startCalendars = null;
            fragment.endCalendars = null;

            fragment.showFilterPopup(fragment.activity);
            // The popup appears 5 pixels below the tapped view.
            fragment.filterPopup.showAsDropDown(v, 0, 5);
        }
    }
}
