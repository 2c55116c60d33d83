/*
 * Confirm callback for the refusal dialog on the store list: confirming starts ShopPhotosActivity
 * with the stored store code, reaching the activity through the item listener; cancel does
 * nothing.
 */
package com.meltavan.xfb.pay.activitys;

import android.content.Intent;

import com.meltavan.xfb.pay.util.Logger;
import com.meltavan.xfb.pay.view.ConfirmListener;

class StoreListReauthListener implements ConfirmListener {

    final StoreListItemClickListener itemListener;
    final String storeCode;

    StoreListReauthListener(StoreListItemClickListener itemListener, String storeCode) {
        this.itemListener = itemListener;
        this.storeCode = storeCode;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(itemListener.activity, ShopPhotosActivity.class);
        intent.putExtra("storecode", storeCode);
        Logger.info("storecode+++++++" + storeCode);
        itemListener.activity.startActivity(intent);
    }

    @Override
    public void onCancel() {

    }
}
