/*
 * Ends ShopMarketActivity with result code 200, set before finish() so the caller that started it
 * receives that code.
 */
package com.meltavan.xfb.pay.activitys;

import android.view.View;

class ShopMarketCloseListener
    implements android.view.View.OnClickListener
{
    final ShopMarketActivity activity;

    ShopMarketCloseListener(ShopMarketActivity shopmarketactivity)
    {
        super();
        activity = shopmarketactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.setResult(200);
        activity.finish();
    }
}
