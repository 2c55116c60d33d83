/*
 * Queries the storefront list for the selected pay type and store, and saves it on the fragment. A
 * non-null result is signalled with message 1, and a PayException is forwarded. The finally block
 * always posts the dialog dismissal to the UI thread, whether or not the query succeeds.
 */
package com.meltavan.xfb.pay.fragment;

import com.meltavan.xfb.pay.error.PayException;

class LoadStoresTask implements Runnable {
    final TradeFragment fragment;

    LoadStoresTask(final TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void run() {
        try {

            fragment.dataModel = fragment.sessionManager.listStorefront(
                    fragment.selectedPayType, fragment.selectedStore);

            if (fragment.dataModel != null) {
                fragment.sendMessage2(1, null);
            }
        } catch (PayException e) {
            fragment.sendException(e);
        } finally {
            fragment.activity.runOnUiThread(
                    new HideTradeProgressTask(this));
        }
    }
}
