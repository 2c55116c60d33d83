/*
 * Callback interface with one onReload action; RecordCallback implements it for the trade
 * fragment.
 */
package com.meltavan.xfb.pay.fragment;

public interface UnreadRefresher {
    void onReload();
}
