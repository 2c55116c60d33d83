/*
 * Adapts UnreadRefresher to the trade fragment by forwarding onReload to the fragment's
 * tradeListener reload.
 */
package com.meltavan.xfb.pay.fragment;

class RecordCallback implements UnreadRefresher {
    final TradeFragment fragment;

    RecordCallback(TradeFragment tradeFragment) {
        this.fragment = tradeFragment;
    }

    @Override
    public void onReload() {
        fragment.tradeListener.reload();
    }
}
