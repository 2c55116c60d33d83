package com.meltavan.xfb.pay.activitys;

/**
 * Holds the shop activity so other objects can reach it.
 */
class ShopMarketRefHolder {
    final ShopMarketActivity activity;

    ShopMarketRefHolder(ShopMarketActivity activity) {
        this.activity = activity;
    }
}
