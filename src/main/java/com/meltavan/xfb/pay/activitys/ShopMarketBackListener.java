/*
 * Click handler that sends ShopMarketActivity through onBackPressed; unlike the close control, it
 * sets no result.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ShopMarketBackListener
    implements android.view.View.OnClickListener
{
    final ShopMarketActivity activity;

    ShopMarketBackListener(ShopMarketActivity shopmarketactivity)
    {
        super();
        activity = shopmarketactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.onBackPressed();
    }
}
