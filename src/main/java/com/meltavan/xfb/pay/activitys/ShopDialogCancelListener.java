/*
 * When the shop screen's dialog is cancelled, for example with the back key, the activity backs
 * out as well.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.DialogInterface;

class ShopDialogCancelListener implements DialogInterface.OnCancelListener {
    final MyShopActivity activity;

    ShopDialogCancelListener(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onCancel(DialogInterface dialog) {
        activity.onBackPressed();
    }
}
